/*
 * Lists of MIME type strings keyed by JSON field name, each starting empty.
 */
package dk.obmenex.jobindex.data

class MimeTypesInput {
    var cvdocument: List<String> = ArrayList()
    var oadocument: List<String> = ArrayList()
    var u_photo: List<String> = ArrayList()
    var oca_cv: List<String> = ArrayList()
    var oacoverletter: List<String> = ArrayList()
    var oacv: List<String> = ArrayList()
}
