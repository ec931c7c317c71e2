/*
 * Gson type token that captures List<String> for reading a JSON array of strings.
 */
package com.elvivan.module.basepage.activity

import com.google.gson.reflect.TypeToken

class StringListTypeTokenL : TypeToken<List<String>>() {

}
