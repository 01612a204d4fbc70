package com.google.android.gms.internal;

/**
 * Bitsliced block engine: its round function mixes the state words below in place.
 */
public final class CipherEngine {

    /** One round over the engine's state words. */
    interface BlockListener {
        void process(byte[] block, byte[] key);
    }

    /**
     * StateWords orders these by name length, then by name, so s2 comes before s10. Adding,
     * removing or renaming one shifts the bytes of every later word. There are 154 words, which
     * gives 616 bytes out.
     */
    int s0, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15, s16, s17, s18,
        s19, s20, s22, s23, s25, s26, s27, s28, s29, s30, s31, s32, s33, s34, s35, s36, s37,
        s38, s39, s40, s41, s43, s45, s46, s47, s48, s49, s50, s51, s52, s53, s54, s55, s56,
        s57, s58, s59, s60, s61, s62, s63, s64, s65, s66, s67, s68, s69, s70, s71, s72, s73,
        s74, s75, s76, s77, s78, s79, s80, s81, s82, s85, s86, s87, s88, s89, s91, s92, s93,
        s94, s95, s96, s97, s98, s99, s100, s101, s102, s103, s104, s105, s106, s107, s108,
        s110, s111, s112, s113, s114, s115, s116, s118, s119, s120, s121, s122, s123, s124,
        s125, s126, s127, s128, s129, s130, s131, s132, s133, s134, s135, s136, s137, s138,
        s139, s140, s141, s142, s143, s144, s145, s146, s147, s149, s150, s151, s152, s153,
        s154, s155, s157, s158, s159, s160, s161, s162, s163, s164;

    private final StateWords words = new StateWords(this);
    /**
     * Rounds run in array order, and each one sees the words the previous round left.
     */
    private final BlockListener[] rounds = {new RoundFunction(this)};

    /** Loads the state words from the block and the key, runs the rounds in turn and returns the words as bytes. */
    public byte[] processBlock(byte[] block, byte[] key) {
        // Every state word is overwritten here, so words left by an earlier call do not reach this
        // one.
        this.words.load(block, key);
        for (BlockListener round : this.rounds) {
            round.process(block, key);
        }
        return this.words.read();
    }
}
