package me.charity.core.base.fragment

import androidx.fragment.app.Fragment

/**
 * Blank page shown when a route yields no fragment.
 */
class EmptyFragment : Fragment()
