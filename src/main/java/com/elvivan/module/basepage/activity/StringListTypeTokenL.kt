package com.elvivan.module.basepage.activity

import json.TypeToken

/**
 * Subclass that keeps List<String> in its generic superclass so parsing retains the element type.
 */
class StringListTypeTokenL : TypeToken<List<String>>() {

}
