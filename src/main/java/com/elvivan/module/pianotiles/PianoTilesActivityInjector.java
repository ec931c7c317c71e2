/*
 * Entry point on the generated component through which Hilt_PianoTilesActivity hands over the
 * activity for member injection.
 */
package com.elvivan.module.pianotiles;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PianoTilesActivity.class)
@GeneratedEntryPoint
public interface PianoTilesActivityInjector {
    void injectPianoTilesActivity(PianoTilesActivity injectedActivity);
}
