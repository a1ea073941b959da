/*
 * Forwards this pointer-input scope and the given state to ha3.a.
 */
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.longPressDrag(modifierState: tb5) {
    ha3.a(this, modifierState)
}
