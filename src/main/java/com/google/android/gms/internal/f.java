package com.google.android.gms.internal;

/**
 * Bitsliced engine: its rounds mix the state words below in place.
 */
public final class f {

    /** One round over the owner's state words. */
    interface a {
        void a(byte[] input, byte[] key);
    }

    /**
     * StateWords sorts by name length, then in String order, where capitals come first. The order
     * is A to Z, then a to z, then aA to aZ before aa to az. That makes 195 words.
     */
    int a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, A, B, C,
        D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, aa, ab, ac, ad, ae,
        af, ag, ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as, at, au, av, aw, ax, ay, az, aA,
        aB, aC, aD, aE, aF, aG, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW,
        aX, aY, aZ, ba, bb, bc, bd, be, bf, bg, bh, bi, bj, bk, bl, bm, bn, bo, bp, bq, br, bs,
        bt, bu, bv, bw, bx, by, bz, bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO,
        bP, bQ, bR, bS, bT, bU, bV, bW, bX, bY, bZ, ca, cb, cc, cd, ce, cf, cg, ch, ci, cj, ck,
        cl, cm, cn, co, cp, cq, cr, cs, ct, cu, cv, cw, cx, cy, cz, cA, cB, cC, cD, cE, cF, cG,
        cH, cI, cJ, cK, cL, cM;

    private final StateWords words = new StateWords(this);
    /**
     * The rounds run in this order, each on the words the one before left. Reordering them changes
     * the output.
     */
    private final a[] rounds = {new BitsliceRound(this), new BlockTransformer(this), new RoundCallback(this)};

    /** Loads the state words from the block and the key, runs the rounds in turn and returns the words as bytes. */
    public byte[] a(byte[] input, byte[] key) {
        this.words.load(input, key);
        for (a round : this.rounds) {
            round.a(input, key);
        }
        return this.words.read();
    }
}
