/*
 * Holds layout values (size, four margins, spacing), timing values (speed, delay, duration), a
 * flags integer and a string-keyed integer map, all filled through the nested Builder. A Builder
 * is created with a width, and each setter stores one value and returns the same Builder so calls
 * can be chained. build passes the builder to the private constructor, which reads each value
 * once. Any value left unset stays 0, and extras starts as an empty map.
 */
package config

class Settings2 private constructor(builder: Builder) {
    var width: Int = 0
    var height: Int = 0
    var topMargin: Int = 0
    var bottomMargin: Int = 0
    var leftMargin: Int = 0
    var rightMargin: Int = 0
    var spacing: Int = 0

    var speed: Int = 0
    var delay: Int = 0
    var duration: Int = 0

    var flags: Int = 0
    /**
     * Never null when built through Builder. It is the builder's own map instance, so extra calls
     * on that builder after build also change this map.
     */
    var extras: MutableMap<String, Int>?

    init {
        width = builder.width
        height = builder.height
        topMargin = builder.topMargin
        bottomMargin = builder.bottomMargin
        leftMargin = builder.leftMargin
        rightMargin = builder.rightMargin
        spacing = builder.spacing
        extras = builder.extras
        speed = builder.speed
        delay = builder.delay
        duration = builder.duration
        flags = builder.flags
    }

    class Builder(val width: Int) {
        var height: Int = 0
        var topMargin = 0
        var bottomMargin: Int = 0
        var leftMargin: Int = 0
        var rightMargin: Int = 0
        var spacing: Int = 0
        var speed: Int = 0
        var delay: Int = 0
        var duration: Int = 0
        var flags: Int = 0
        var extras: MutableMap<String, Int>

        init {
            extras = mutableMapOf()
        }

        fun height(height: Int): Builder {
            this.height = height
            return this
        }

        fun topMargin(topMargin: Int): Builder {
            this.topMargin = topMargin
            return this
        }

        fun bottomMargin(bottomMargin: Int): Builder {
            this.bottomMargin = bottomMargin
            return this
        }

        fun leftMargin(leftMargin: Int): Builder {
            this.leftMargin = leftMargin
            return this
        }

        fun rightMargin(rightMargin: Int): Builder {
            this.rightMargin = rightMargin
            return this
        }

        fun spacing(spacing: Int): Builder {
            this.spacing = spacing
            return this
        }

        fun speed(speed: Int): Builder {
            this.speed = speed
            return this
        }

        fun delay(delay: Int): Builder {
            this.delay = delay
            return this
        }

        fun duration(duration: Int): Builder {
            this.duration = duration
            return this
        }

        fun flags(flags: Int): Builder {
            this.flags = flags
            return this
        }

        fun extra(key: String, value: Int): Builder {
            extras[key] = value
            return this
        }

        /** Replaces the extras with a copy of [extras]. */
        fun extras(extras: Map<String, Int>): Builder {
            // Settings already built keep the previous map, because only this builder's reference
            // is replaced.
            this.extras = HashMap(extras)
            return this
        }

        /**
         * Each call makes a new Settings2, but all of them share the builder's current extras map.
         */
        fun build(): Settings2 {
            return Settings2(this)
        }
    }
}
