package dk.obmenex.jobindex.data

/**
 * The company's rating: score of 5 stars, from a number of ratings.
 */
class Rating {
    var score: Int = 0
    var ratings: Int = 0
}
