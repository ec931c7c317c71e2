// Stand-in for BackgroundLibrary's BLTextView (com.noober.background.view, JavaNoober), which no
// registry serves: a plain AppCompatTextView; its background comes from android:background.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class BLTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
