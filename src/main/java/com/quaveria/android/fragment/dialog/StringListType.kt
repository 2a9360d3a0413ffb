/*
 * Gives Gson the List<String> type for parsing attach URLs.
 */
package com.quaveria.android.fragment.dialog

import com.google.common.reflect.TypeToken

class StringListType : TypeToken<List<String>>()
