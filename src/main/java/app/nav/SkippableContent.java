/*
 * Acts as a two-argument lambda that receives a Composer and an integer flag value, and on each
 * call either skips its composition group or calls AppScaffold on the held activity.
 */
package app.nav;

import app.common.ReadTracker;

import androidx.compose.runtime.Composer;
import unnamed.ComposerConstants;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SkippableContent extends Lambda implements Function2 {
    public final NavHostActivity content;
    
    public SkippableContent(NavHostActivity content){
        // Arity two matches the Function2 contract.
        super(2);
        
        this.content = content;
    }
    
    @Override
    public final java.lang.Object invoke(java.lang.Object token, java.lang.Object p1) {
        // Scrambles the shared read counter before and after reading the arguments
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);   
        Composer composer = (Composer)token;
        int i = ((Number) p1).intValue();
        
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        
        // Nothing changed and the composer allows skipping: jump past this group
        if ((i & 0xb) == 2 && composer.getSkipping() ) {
            composer.skipToGroupEnd();
        } else {
            ComposerConstants.Companion companion = ComposerConstants.Companion;
            // The value 8 is passed as the callee's integer argument.
            content.AppScaffold(composer, 8);
        }
        
        return Unit.INSTANCE;
    }
}
