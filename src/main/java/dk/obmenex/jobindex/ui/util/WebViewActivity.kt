package dk.obmenex.jobindex.ui.util

import dk.obmenex.jobindex.BaseActivity

/** Base of the screens that show site content next to their native views. */
open class WebViewActivity : BaseActivity()
