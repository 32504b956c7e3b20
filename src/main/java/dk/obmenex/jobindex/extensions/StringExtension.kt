/*
 * Checks strings by regex: password strength, email shape and digits only.
 */
package dk.obmenex.jobindex.extensions

fun String.isPassword(): Boolean {
    var points = 0
    // Length alone gives 10 and each character class 1, so a pass needs six or more characters and
    // two classes: "abcdef1" scores 12 and passes, "abcdefg" scores 11 and fails.
    if (hasRequiredMinimumLength()) points += 10
    if (containsDigit()) points += 1
    if (containsSmallCharacters()) points += 1
    if (containsCapitalCharacters()) points += 1

    return points > 11
}

fun String.hasRequiredMinimumLength(minChars: Int = 6): Boolean {
    return this.matches(Regex("^.{$minChars,}$"))
}

fun String.containsDigit(): Boolean {
    return this.matches(Regex(".*\\d.*"))
}

fun String.containsSmallCharacters(): Boolean {
    return this.matches(Regex(".*[a-z].*"))
}

fun String.containsCapitalCharacters(): Boolean {
    return this.matches(Regex(".*[A-Z].*"))
}

fun String.isEmail(): Boolean {
    return this.matches(Regex("[\\S*]+@[\\S*]+\\.[A-Za-z]{2,64}"))
}

fun String.onlyDigits(): Boolean {
    return this.matches(Regex("^[0-9]+$"))
}
