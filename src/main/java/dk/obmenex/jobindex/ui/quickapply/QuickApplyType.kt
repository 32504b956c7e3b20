package dk.obmenex.jobindex.ui.quickapply

/** A field or group of fields in the quick apply profile; passed on by its ordinal */
enum class QuickApplyType {
    notSelected,
    fullName,
    firstName,
    middleName,
    lastName,
    contactInformation,
    addressLine,
    addressZipcode,
    addressCity,
    phoneNumber,
    profileImage,
    latestJobtitle,
    latestCompany,
    educationLevel,
    educationTitle,
    cv;

    companion object {
        fun fromInt(value: Int): QuickApplyType = values().getOrElse(value) { notSelected }
    }
}
