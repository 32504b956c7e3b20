/*
 * Checks raw form input and returns a Result that pairs a FieldState with a localized message,
 * fetching error text through the given Context. Each validate method runs its checks in a fixed
 * order and stops at the first one that fails, so only one message is shown at a time. A success
 * always carries an empty message, and the methods share no state.
 */
package dk.obmenex.jobindex.ui.auth.helpers

import android.content.Context
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.extensions.containsCapitalCharacters
import dk.obmenex.jobindex.extensions.containsDigit
import dk.obmenex.jobindex.extensions.containsSmallCharacters
import dk.obmenex.jobindex.extensions.hasRequiredMinimumLength
import dk.obmenex.jobindex.extensions.isEmail
import dk.obmenex.jobindex.extensions.isPassword
import dk.obmenex.jobindex.extensions.onlyDigits

object InputValidator {
  /**
   * Upper bound used in validatePassword; a 1001-character password gets the maximum-length
   * message unless isPassword() has already accepted it.
   */
  const val MAX_PASSWORD_LENGTH = 1000

  enum class FieldState {
    ERROR, SUCCESS
  }

  class Result(val state: FieldState, val localizedMessage: String)

  fun validatePassword(context: Context, password: String): Result {
    return if (password.isBlank()) {
      Result(FieldState.ERROR, context.getString(R.string.error_password_required))
    } else if (password.isPassword()) {
      Result(FieldState.SUCCESS, "")
    } else if (password.length > MAX_PASSWORD_LENGTH) {
      Result(FieldState.ERROR, context.getString(R.string.error_password_maximum))
    } else if (!password.hasRequiredMinimumLength()) {
      Result(FieldState.ERROR, context.getString(R.string.error_password_minimum))
    } else if(!password.containsDigit()) {
      Result(FieldState.ERROR, context.getString(R.string.error_password_digit))
    } else if(!password.containsSmallCharacters()) {
      Result(FieldState.ERROR, context.getString(R.string.error_password_small))
    } else if(!password.containsCapitalCharacters()) {
      Result(FieldState.ERROR, context.getString(R.string.error_password_big))
    } else Result(FieldState.SUCCESS, "")
  }

  fun validateEmail(context: Context, email: String): Result {
    return if (email.isBlank()) {
      Result(FieldState.ERROR, context.getString(R.string.error_email_required))
    } else if (!email.isEmail()) {
      Result(FieldState.ERROR, context.getString(R.string.error_email_invalid))
    } else Result(FieldState.SUCCESS, "")
  }

  fun validateZipCode(context: Context, zipCode: String): Result {
    // An empty zip code counts as valid, so the field is optional, but a blank non-empty value
    // such as " " still goes through onlyDigits().
    return if (zipCode.isEmpty()) {
      Result(FieldState.SUCCESS, "")
    } else if (!zipCode.onlyDigits()) {
      Result(FieldState.ERROR, context.getString(R.string.error_zipcode_invalid))
    } else Result(FieldState.SUCCESS, "")
  }

  fun validateName(context: Context, name: String): Result {
    // Exactly 50 characters passes and 51 fails; an empty name passes.
    return if (name.length > 50) {
      Result(FieldState.ERROR, context.getString(R.string.error_name_too_long))
    } else Result(FieldState.SUCCESS, "")
  }

  fun validateCvAttribute(context: Context, input: String): Result {
    return if (input.length > 100) {
      Result(FieldState.ERROR, context.getString(R.string.error_text_too_long))
    } else Result(FieldState.SUCCESS, "")
  }
}
