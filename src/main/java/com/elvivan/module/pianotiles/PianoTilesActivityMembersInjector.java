/*
 * Fills PianoTilesActivity's scoreRepository field. create wraps a provider, and injectMembers
 * asks it for a ScoreRepository on each call and assigns it through injectScoreRepository. That
 * static method can also be called directly with an instance already in hand.
 */
package com.elvivan.module.pianotiles;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import score.ScoreRepository;

@DaggerGenerated
@QualifierMetadata
public final class PianoTilesActivityMembersInjector implements MembersInjector<PianoTilesActivity> {
    public final Provider<ScoreRepository> scoreRepositoryProvider;

    public PianoTilesActivityMembersInjector(Provider<ScoreRepository> provider) {
        this.scoreRepositoryProvider = provider;
    }

    public static MembersInjector<PianoTilesActivity> create(Provider<ScoreRepository> provider) {
        return new PianoTilesActivityMembersInjector(provider);
    }

    /**
     * The annotation records the exact field this method writes.
     */
    @InjectedFieldSignature("com.elvivan.module.pianotiles.PianoTilesActivity.scoreRepository")
    public static void injectScoreRepository(PianoTilesActivity pianoTilesActivity, ScoreRepository scoreRepository) {
        pianoTilesActivity.scoreRepository = scoreRepository;
    }

    @Override
    public void injectMembers(PianoTilesActivity pianoTilesActivity) {
        // get() is called on every injection; whether that yields a new or shared repository
        // depends on the provider's binding.
        injectScoreRepository(pianoTilesActivity, this.scoreRepositoryProvider.get());
    }
}
