package com.elvivan.module.pianotiles;

import ne.g_2;

import sf.e_2;
import sf.j_2;
import sf.r_2;

import wg.c_2;

import score.ScoreRepository;

@e_2
@r_2
public final class PianoTilesActivityMembersInjector implements g_2<PianoTilesActivity> {
    public final c_2<ScoreRepository> scoreRepositoryProvider;

    public PianoTilesActivityMembersInjector(c_2<ScoreRepository> provider) {
        this.scoreRepositoryProvider = provider;
    }

    public static g_2<PianoTilesActivity> create(c_2<ScoreRepository> provider) {
        return new PianoTilesActivityMembersInjector(provider);
    }

    @j_2("com.elvivan.module.pianotiles.PianoTilesActivity.scoreRepository")
    public static void injectScoreRepository(PianoTilesActivity pianoTilesActivity, ScoreRepository scoreRepository) {
        // Writes the field directly, so scoreRepository must stay non-private and keep this name.
        pianoTilesActivity.scoreRepository = scoreRepository;
    }

    @Override
    public void a(PianoTilesActivity pianoTilesActivity) {
        // The provider is read at injection time, not in the constructor, so each injected
        // activity gets its own get result.
        injectScoreRepository(pianoTilesActivity, this.scoreRepositoryProvider.get());
    }
}
