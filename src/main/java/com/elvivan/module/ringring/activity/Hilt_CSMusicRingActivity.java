package com.elvivan.module.ringring.activity;

import androidx.viewbinding.ViewBinding;

/**
 * Hilt base class of CSMusicRingActivity. The page has no injected members (its presenters come from
 * createPresenters), so it only keeps the binding type parameter of BaseTelbeToActivity.
 */
public abstract class Hilt_CSMusicRingActivity<VB extends ViewBinding> extends BaseTelbeToActivity<VB> {
}
