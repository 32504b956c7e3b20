package dk.obmenex.jobindex.ui.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 *
 * File for Jobindex: JIXDate
 *
 *
 * -> Description
 * Class for date-format-util methods
 *
 *
 */

class JIXDate {
    enum class Length {
        SHORT, MEDIUM, LONG
    }

    companion object {
        /**
         * formats a a date with a simple pattern "dd. MMM yyyy" [20. sep 2017]
         *
         * @param date date string that has to be formated. Must be parsable as "yyyy-MM-dd'T'HH:mm:ss'Z'"
         * @param format any [SimpleDateFormat.applyPattern]
         * @return formatted date
         */
        fun formatDate(date: String?, format: String = "dd. MMM yyyy"): String {
            if (date == null) return ""
            // Parses in the default locale and time zone. The trailing Z is matched as a literal,
            // so the time is not read as UTC.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            val convertedDate = sdf.parse(date)
            // The same instance is reused for output. An unparsable input throws ParseException
            // before this line.
            sdf.applyPattern(format)
            return sdf.format(convertedDate)
        }

        fun formatDate(date: Date?, alwaysIncludeYear: Boolean = false, length: Length = Length.MEDIUM): String {
            if (date == null) return ""
            val monthFormat = when (length) {
                Length.LONG -> "MMMM"
                Length.MEDIUM -> "MMM"
                Length.SHORT -> "MM"
            }
            val dateFormat = if (length == Length.SHORT) "dd/" else "dd. "

            // Determine the year suffix
            val cal = Calendar.getInstance()
            // The current year is read before cal is moved to the given date.
            val currentYear = cal.get(Calendar.YEAR)
            cal.time = date
            val dateYear = cal.get(Calendar.YEAR)
            // The year is shown when asked for or when the date falls in another calendar year.
            // For example, LONG for last year gives "dd. MMMM yyyy".
            val includeYear = alwaysIncludeYear || currentYear != dateYear

            val formatString = dateFormat + monthFormat + (if (includeYear) " yyyy" else "")

            val sdf = SimpleDateFormat(formatString)
            return sdf.format(date)
        }
    }
}
