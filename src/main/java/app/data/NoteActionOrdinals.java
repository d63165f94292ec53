/*
 * Holds a lookup from each NoteAction ordinal to a switch label from 1 to 8, so a switch over
 * NoteAction can branch on fixed labels.
 */
package app.data;

import app.model.NoteAction;

public abstract class NoteActionOrdinals {
    public static final int[] $SwitchMap$app$model$NoteAction;

    // Maps NoteAction ordinals to switch case labels.
    static {
        int[] mapping = new int[NoteAction.values().length];
        mapping[0] = 1;
        mapping[1] = 2;
        // Ordinal 6 takes label 3 and ordinals 2 to 5 shift up one, so ordinal 2 gives 4;
        // NoteAction needs at least eight constants or these writes throw.
        mapping[6] = 3;
        mapping[2] = 4;
        mapping[3] = 5;
        mapping[4] = 6;
        mapping[5] = 7;
        mapping[7] = 8;
        $SwitchMap$app$model$NoteAction = mapping;
    }
}
