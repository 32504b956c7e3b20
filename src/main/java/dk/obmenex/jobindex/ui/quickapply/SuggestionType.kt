package dk.obmenex.jobindex.ui.quickapply

/**
 * The fields SuggestionDialog suggests values for, with the type the site's suggestion lookup
 * (IQuickApply.getSuggestions) takes for each.
 */
enum class SuggestionType(val parameterName: String) {
    latestJobtitle("suggest_jobtitle"),
    latestCompany("suggest_companies"),
    educationTitle("suggest_education")
}
