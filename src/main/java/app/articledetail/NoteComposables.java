package app.articledetail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.functional.Function3;
import app.functional.SuspendFunction2;

/**
 * Holds the composable lambdas as singletons so they are created once rather than on every
 * recomposition.
 */
public final class NoteComposables {
    public static final NoteComposables instance = new NoteComposables();
    /**
     * The int keys identify each lambda to Compose across recompositions and must stay distinct
     * and stable.
     */
    public static final ComposableLambda hintLambda = ComposableLambdaKt.composableLambdaInstance(-2101347118, false, EditHintLambda.instance);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-1314772328, false, EditButtonContent.instance);

    public final SuspendFunction2 getLambda_1$app_release() {
        return this.hintLambda;
    }

    public final Function3 getLambda_2$app_release() {
        return this.secondLambda;
    }
}
