package com.elvivan.module.pianotiles;

import ef.a_2;

import gf.e_2;

@a_2(topLevelClass = PianoTilesActivity.class)
@e_2
public interface PianoTilesActivityInjector {
    /**
     * Called once per activity from injectActivity, through a cast of F0's result.
     */
    void injectPianoTilesActivity(PianoTilesActivity injectedActivity);
}
