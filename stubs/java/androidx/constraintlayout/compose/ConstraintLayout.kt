// Stand-in for androidx.constraintlayout:constraintlayout-compose, which no registry here serves: the layout
// scope, references, constrainAs links (start/end/top/bottom/baseline with margins), fill width and height, packed
// vertical chains, and a measure policy that measures each child once and places it by its links.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import unnamed.DialogStyle
import kotlin.math.max

class ConstrainedLayoutReference(val id: Any) {
    @JvmField val start = ConstraintLayoutBaseScope.VerticalAnchor(this, 0)
    @JvmField val end = ConstraintLayoutBaseScope.VerticalAnchor(this, 1)
    @JvmField val top = ConstraintLayoutBaseScope.HorizontalAnchor(this, 0)
    @JvmField val bottom = ConstraintLayoutBaseScope.HorizontalAnchor(this, 1)
    @JvmField val baseline = ConstraintLayoutBaseScope.BaselineAnchor(this)

    override fun equals(other: Any?) = other is ConstrainedLayoutReference && other.id == id
    override fun hashCode() = id.hashCode()
}

private val Parent = ConstrainedLayoutReference("parent")

abstract class ConstraintLayoutBaseScope {
    internal val chains = ArrayList<Pair<List<ConstrainedLayoutReference>, Float>>()
    var helpersHashCode = 0
        private set

    open fun reset() {
        chains.clear()
        helpersHashCode = 0
    }

    fun createVerticalChain(vararg elements: ConstrainedLayoutReference, chainStyle: DialogStyle) {
        chains.add(elements.toList() to (chainStyle.dimAmount ?: 0.5f))
        helpersHashCode = ((helpersHashCode * 1009L + elements.contentHashCode() * 31L + chainStyle.style) % 1000000007).toInt()
    }

    open class Anchor(val ref: ConstrainedLayoutReference, val side: Int)
    class VerticalAnchor(ref: ConstrainedLayoutReference, side: Int) : Anchor(ref, side)
    class HorizontalAnchor(ref: ConstrainedLayoutReference, side: Int) : Anchor(ref, side)
    class BaselineAnchor(ref: ConstrainedLayoutReference) : Anchor(ref, 0)
}

class ConstraintLayoutScope : ConstraintLayoutBaseScope() {
    internal val blocks = HashMap<Any, ConstrainScope.() -> Unit>()
    private var childId = 0

    fun createRef() = ConstrainedLayoutReference(childId++)

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier {
        blocks[ref] = constrainBlock
        return layoutId(ref)
    }

    override fun reset() {
        super.reset()
        blocks.clear()
        childId = 0
    }
}

class Anchorable<A : ConstraintLayoutBaseScope.Anchor> {
    internal var anchor: A? = null
    internal var margin = 0f

    /**
     * goneMargin is dropped and only margin is kept, so a link keeps its margin even when its
     * target is gone; in the library, goneMargin takes the place of margin when the target's
     * visibility is gone.
     */
    fun linkTo(anchor: A, margin: Float, goneMargin: Float) {
        this.anchor = anchor
        this.margin = margin
    }
}

class Dimension private constructor() {
    companion object {
        val fillToConstraints = Dimension()
    }
}

class ConstrainScope internal constructor() {
    @JvmField val ref = Parent
    @JvmField val start = Anchorable<ConstraintLayoutBaseScope.VerticalAnchor>()
    @JvmField val end = Anchorable<ConstraintLayoutBaseScope.VerticalAnchor>()
    @JvmField val top = Anchorable<ConstraintLayoutBaseScope.HorizontalAnchor>()
    @JvmField val bottom = Anchorable<ConstraintLayoutBaseScope.HorizontalAnchor>()
    @JvmField val baseline = Anchorable<ConstraintLayoutBaseScope.BaselineAnchor>()
    var width: Dimension? = null
    var height: Dimension? = null
}

class Measurer {
    private class Node(val measurable: Measurable, val c: ConstrainScope) {
        lateinit var placeable: Placeable
        val pos = IntArray(2)
        val size = IntArray(2)
        val fillWidth = c.width === Dimension.fillToConstraints && c.start.anchor != null && c.end.anchor != null
        val fillHeight = c.height === Dimension.fillToConstraints && c.top.anchor != null && c.bottom.anchor != null
        fun lo(axis: Int) = if (axis == 0) c.start else c.top
        fun hi(axis: Int) = if (axis == 0) c.end else c.bottom
        fun baseline() = placeable[FirstBaseline].let { if (it == AlignmentLine.Unspecified) 0 else it }
    }

    fun measure(scope: MeasureScope, layout: ConstraintLayoutScope, measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val byRef = HashMap<Any, Node>()
        val nodes = measurables.map { m ->
            Node(m, ConstrainScope().also { c -> layout.blocks[m.layoutId ?: Unit]?.invoke(c) }).also { n -> m.layoutId?.let { byRef[it] = n } }
        }
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        nodes.filter { !it.fillWidth && !it.fillHeight }.forEach { it.placeable = it.measurable.measure(loose); it.size[0] = it.placeable.width }
        nodes.filter { it.fillHeight && !it.fillWidth }.forEach { it.size[0] = it.measurable.maxIntrinsicWidth(constraints.maxHeight) }
        val width = side(scope, layout, nodes, byRef, 0, constraints.minWidth, constraints.maxWidth)
        nodes.filter { it.fillWidth && !it.fillHeight }.forEach { it.placeable = it.measurable.measure(Constraints(it.size[0], it.size[0], 0, constraints.maxHeight)) }
        nodes.filter { !it.fillHeight }.forEach { it.size[1] = it.placeable.height }
        val height = side(scope, layout, nodes, byRef, 1, constraints.minHeight, constraints.maxHeight)
        nodes.filter { it.fillHeight }.forEach { it.placeable = it.measurable.measure(Constraints(it.size[0], it.size[0], it.size[1], it.size[1])) }
        return scope.layout(width, height) { nodes.forEach { it.placeable.placeRelative(it.pos[0], it.pos[1]) } }
    }

    // Resolves one axis; when the size is not fixed, a first pass against a zero-sized parent finds what the
    // children need, clamped to the constraints.
    private fun side(scope: MeasureScope, layout: ConstraintLayoutScope, nodes: List<Node>, byRef: Map<Any, Node>, axis: Int, min: Int, max: Int): Int {
        var size = min
        if (min != max) {
            solve(scope, layout, nodes, byRef, axis, 0)
            nodes.forEach { n ->
                val lo = n.lo(axis).let { if (it.anchor == null) 0 else scope.run { it.margin.dp.roundToPx() } }
                val hi = n.hi(axis).let { if (it.anchor?.ref == Parent) scope.run { it.margin.dp.roundToPx() } else 0 }
                size = max(size, max(n.pos[axis], lo) + n.size[axis] + hi)
            }
            size = size.coerceAtMost(max)
        }
        solve(scope, layout, nodes, byRef, axis, size)
        return size
    }

    private fun solve(scope: MeasureScope, layout: ConstraintLayoutScope, nodes: List<Node>, byRef: Map<Any, Node>, axis: Int, parentSize: Int) {
        val done = HashSet<Node>()
        lateinit var place: (Node) -> Unit
        fun edge(a: ConstraintLayoutBaseScope.Anchor): Int? {
            if (a.ref == Parent) return if (a.side == 0) 0 else parentSize
            val t = byRef[a.ref] ?: return null
            place(t)
            return t.pos[axis] + if (a.side == 0) 0 else t.size[axis]
        }
        fun low(n: Node) = n.lo(axis).let { l -> l.anchor?.let { a -> edge(a)?.plus(scope.run { l.margin.dp.roundToPx() }) } }
        fun high(n: Node) = n.hi(axis).let { h -> h.anchor?.let { a -> edge(a)?.minus(scope.run { h.margin.dp.roundToPx() }) } }
        place = place@{ n ->
            if (!done.add(n)) return@place
            val chain = if (axis == 1) layout.chains.firstOrNull { (refs, _) -> refs.any { byRef[it] === n } } else null
            val base = n.c.baseline.anchor
            if (chain != null) {
                val members = chain.first.mapNotNull { byRef[it] }
                done.addAll(members)
                val s = low(members.first()) ?: 0
                val e = high(members.last())
                var p = if (e == null) s else s + (max(0, e - s - members.sumOf { it.size[1] }) * chain.second).toInt()
                members.forEach { it.pos[1] = p; p += it.size[1] }
                return@place
            }
            if (axis == 1 && base != null && byRef[base.ref] != null) {
                val t = byRef.getValue(base.ref)
                place(t)
                n.pos[1] = t.pos[1] + t.baseline() - n.baseline()
                return@place
            }
            val s = low(n)
            val e = high(n)
            if (axis == 0 && n.fillWidth) n.size[0] = max(0, (e ?: 0) - (s ?: 0))
            if (axis == 1 && n.fillHeight) n.size[1] = max(0, (e ?: 0) - (s ?: 0))
            n.pos[axis] = when {
                s != null && e != null -> s + max(0, e - s - n.size[axis]) / 2
                s != null -> s
                e != null -> e - n.size[axis]
                else -> 0
            }
        }
        nodes.forEach(place)
    }
}

@Composable
fun rememberConstraintLayoutMeasurePolicy(scope: ConstraintLayoutScope, remeasureRequesterState: MutableState<Boolean>, measurer: Measurer): Pair<MeasurePolicy, () -> Unit> =
    remember(scope, measurer) {
        MeasurePolicy { measurables, constraints ->
            remeasureRequesterState.value
            measurer.measure(this, scope, measurables, constraints)
        } to { remeasureRequesterState.value = !remeasureRequesterState.value }
    }

val DesignInfoDataKey = SemanticsPropertyKey<Measurer>("DesignInfoProvider")

var SemanticsPropertyReceiver.designInfoProvider by DesignInfoDataKey
