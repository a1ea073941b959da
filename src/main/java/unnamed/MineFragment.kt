/*
 * Shows a profile-and-settings page as a fragment. onCreateView inflates one layout, resolves
 * every required child by id into a MineFragmentBinding, then fills the setting rows with icons,
 * strings, visibility and click listeners. The binding is assigned there, before onViewCreated
 * subscribes to the event bus, and the subscription is dropped in onDestroyView and again in
 * onDestroy. Becoming visible, or a loadTasks call while a view exists, starts a user-cache
 * refresh and a user-identity request whose callbacks hold this fragment. A successful code-104
 * bus event replaces the avatar bitmap, and a static helper reports how the page was entered.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import app.feed.ContentLoadCallback
import app.im.UserInfo2
import app.core.HttpClient
import com.facebook.shimmer.ShimmerFrameLayout as ShimmerContainer
import app.ui.widgets.CustomRelativeLayout
import app.widget4.ProfileLayout
import app.widget3.RtlMirrorImageView
import app.widget3.UserBadgeView
import androidx.collection.ArrayMap

/**
 * Gets its visibility hook from ItemSelector through the onVisibilityChanged override and receives
 * bus traffic as an EventBus.EventSubscriber through onEvent. The instance itself is what goes to
 * the bus on register and unsubscribe. It is also what every click listener and both load
 * callbacks are built with, so those objects can reach back into this fragment, and through it
 * into viewBinding, for as long as they are held by the views, the cache or the HTTP client.
 */
class MineFragment : ItemSelector(), EventBus.EventSubscriber {
    @JvmField
    var presenter: UserInfo2? = null
    @JvmField
    var pendingState: Int = 0
    /**
     * Assigned in onCreateView once all lookups succeed, right before the rows are configured.
     * Because it is lateinit, reading it before that first assignment throws
     * UninitializedPropertyAccessException. onEvent can only run after onViewCreated registers the
     * fragment, and the framework calls onViewCreated after onCreateView has returned, so the
     * binding is in place by then. After onDestroyView the field still refers to the old views
     * until the next onCreateView replaces it.
     */
    lateinit var viewBinding: MineFragmentBinding

    /**
     * Tears down the fragment itself, which in the usual lifecycle order comes after
     * onDestroyView. The counter is rewritten first, then the superclass runs, and only after that
     * is this subscriber removed from the bus.
     */
    override fun onDestroy() {
        // Replaces the shared counter with the bitwise complement of its integer quotient by 13.
        // Worked through: 26 / 13 = 2 and 2.inv() = -3; applying it again gives -3 / 13 = 0 and
        // 0.inv() = -1; from then on -1 / 13 = 0, so the value stays at -1. Dividing by 13 cannot
        // overflow an Int, and because Kotlin integer division truncates toward zero, any value
        // from -12 to 12 goes straight to -1. Every other readCount line in this class performs
        // this same update.
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        super.onDestroy()
        // In the usual order onDestroyView has already removed this subscriber, so this call
        // repeats the removal for the same object; what the bus does with a subscriber it no
        // longer holds is decided inside EventBus, not here.
        EventBus.getInstance().unsubscribe(this)
    }

    /**
     * Unsubscribes when the view goes away, so events never reach a detached binding and a new
     * view registers only once.
     */
    override fun onDestroyView() {
        EventBus.getInstance().unsubscribe(this)
        super.onDestroyView()
    }

    /**
     * Called by the framework with the view that onCreateView returned, so by this point
     * viewBinding has been assigned for this view and the rows are already configured.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // The superclass finishes its own view setup before registration, so no bus event can
        // reach onEvent while that setup is still running.
        super.onViewCreated(view, savedInstanceState)
        // Subscribes this fragment for bus codes 104 and 6701. Registering here rather than in
        // onCreate ties the subscription to the view's life, so every recreated view registers
        // once and onDestroyView removes it again. onEvent acts only on 104; a 6701 event is
        // delivered to it and then fails the code check there.
        EventBus.getInstance().register(this, 104, 6701)
    }

    /**
     * Builds the whole page in one pass. The layout is inflated without attaching, then every
     * required child is looked up by id in a fixed order, each lookup nested inside the success of
     * the one before. If all succeed, the views are wrapped into viewBinding, the rows are
     * configured and the binding's root is returned. If any lookup yields null, control falls out
     * of the nesting to the end of the method, which throws naming the id that failed. There is no
     * partial result: either every view exists and the page is set up, or nothing is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before inflation, so the counter changes even on a call that later throws because a
        // view is missing.
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // Inflates with attachToRoot false because the framework adds the returned view to the
        // container itself; passing the container still lets the root's layout params be resolved
        // against it. The inflater used is the fragment's layoutInflater property, not the
        // inflater parameter.
        val view: View = layoutInflater.inflate(R.layout.g2, container, false)
        // Holds the id currently being looked up. Before each lookup it is set to that lookup's
        // id, so when a null result ends the chain, i still names the missing view and the closing
        // throw can report it. A new lookup added to the chain has to set i the same way first, or
        // a failure at that lookup would be reported under the previous step's id.
        var i: Int = R.id.vs
        // Starts the chain with the profile block; its id is already in i from the initializer, so
        // no assignment comes first. The cast to ProfileLayout? lets a null result pass through to
        // the test below, while a non-null view of a different type would make the cast throw
        // ClassCastException, which the id-reporting fallback at the end does not cover.
        val profileLayout: ProfileLayout? = ViewFinder.findChildViewById(view, R.id.vs) as ProfileLayout?
        val imageView: ImageView?
        if (profileLayout != null) {
            // Worked failure case: the profile layout exists but R.id.xj does not. i becomes
            // R.id.xj here, the lookup returns null, every nested block is skipped, and the
            // message at the end names the resource of R.id.xj rather than R.id.vs.
            i = R.id.xj
            // Same step pattern as every lookup below: assign i, find by id, cast to a nullable
            // type, test for null. The image found here lands in imageView, declared before the if
            // so that it is definitely assigned when it reaches the binding constructor as the
            // third argument.
            imageView = ViewFinder.findChildViewById(view, R.id.xj) as ImageView?
            if (imageView != null) {
                i = R.id.z9
                // Second image of the header; imageView2 becomes the fourth argument of
                // MineFragmentBinding.
                val imageView2: ImageView? = ViewFinder.findChildViewById(view, R.id.z9) as ImageView?
                if (imageView2 != null) {
                    i = R.id.z_
                    // Only required to exist: a null result ends the chain like any other lookup,
                    // but the found view itself is not among the arguments given to
                    // MineFragmentBinding.
                    if (ViewFinder.findChildViewById(view, R.id.z_) as RtlMirrorImageView? != null) {
                        i = R.id.aeu
                        // The badge view is the fifth constructor argument, right after the two
                        // header images.
                        val userBadgeView: UserBadgeView? =
                            ViewFinder.findChildViewById(view, R.id.aeu) as UserBadgeView?
                        if (userBadgeView != null) {
                            // Casts the inflated root itself, not a child, so this is the one step
                            // that cannot produce null. It relies on the layout's root being a
                            // NestedScrollView; any other root type throws ClassCastException
                            // here, before i moves on, and in that case the id-based message at
                            // the end is not produced. This root is the first constructor
                            // argument.
                            val nestedScrollView: NestedScrollView =
                                view as NestedScrollView
                            i = R.id.ah7
                            // The shimmer container is typed by its library class, imported under
                            // the alias ShimmerContainer, so the binding receives the
                            // ShimmerFrameLayout instance found in the layout as its sixth
                            // argument.
                            val shimmerContainer: ShimmerContainer? =
                                ViewFinder.findChildViewById(view, R.id.ah7) as ShimmerContainer?
                            if (shimmerContainer != null) {
                                i = R.id.aua
                                // Twelve TextViews follow in a row, each with its own id and the
                                // same null test. Their locals textView to textView12 are handed
                                // to the binding in exactly this order, so moving one lookup
                                // without moving its argument would still compile, since all
                                // twelve share a type, and would wire a binding field to the wrong
                                // text view.
                                val textView: TextView? =
                                    ViewFinder.findChildViewById(view, R.id.aua) as TextView?
                                if (textView != null) {
                                    i = R.id.aw4
                                    val textView2: TextView? =
                                        ViewFinder.findChildViewById(view, R.id.aw4) as TextView?
                                    if (textView2 != null) {
                                        i = R.id.aw_
                                        val textView3: TextView? =
                                            ViewFinder.findChildViewById(view, R.id.aw_) as TextView?
                                        if (textView3 != null) {
                                            i = R.id.awg
                                            val textView4: TextView? =
                                                ViewFinder.findChildViewById(view, R.id.awg) as TextView?
                                            if (textView4 != null) {
                                                // When several ids are missing, only the first one
                                                // met in this chain is reported, because the first
                                                // null ends the nesting; if both asr and awy were
                                                // absent, the message would name asr, the one looked
                                                // up earlier, and awy would not be checked at all.
                                                i = R.id.asr
                                                val textView5: TextView? =
                                                    ViewFinder.findChildViewById(view, R.id.asr) as TextView?
                                                if (textView5 != null) {
                                                    i = R.id.awy
                                                    val textView6: TextView? =
                                                        ViewFinder.findChildViewById(view, R.id.awy) as TextView?
                                                    if (textView6 != null) {
                                                        i = R.id.b2m
                                                        val textView7: TextView? =
                                                            ViewFinder.findChildViewById(view, R.id.b2m) as TextView?
                                                        if (textView7 != null) {
                                                            i = R.id.b4n
                                                            val textView8: TextView? =
                                                                ViewFinder.findChildViewById(view, R.id.b4n) as TextView?
                                                            if (textView8 != null) {
                                                                i = R.id.b4o
                                                                val textView9: TextView? =
                                                                    ViewFinder.findChildViewById(view, R.id.b4o) as TextView?
                                                                if (textView9 != null) {
                                                                    i = R.id.b5e
                                                                    val textView10: TextView? =
                                                                        ViewFinder.findChildViewById(view, R.id.b5e) as TextView?
                                                                    if (textView10 != null) {
                                                                        i = R.id.b5o
                                                                        val textView11: TextView? =
                                                                            ViewFinder.findChildViewById(view, R.id.b5o) as TextView?
                                                                        if (textView11 != null) {
                                                                            i = R.id.b5q
                                                                            val textView12: TextView? =
                                                                                ViewFinder.findChildViewById(view, R.id.b5q) as TextView?
                                                                            if (textView12 != null) {
                                                                                i = R.id.b8f
                                                                                // First of five CustomRelativeLayout containers that
                                                                                // alternate with the included setting rows further
                                                                                // down; each container goes to the binding at its
                                                                                // own position between the row bindings, this one
                                                                                // just before imageView3 and textView13.
                                                                                val customRelativeLayout: CustomRelativeLayout? =
                                                                                    ViewFinder.findChildViewById(view, R.id.b8f) as CustomRelativeLayout?
                                                                                if (customRelativeLayout != null) {
                                                                                    i = R.id.b8g
                                                                                    val imageView3: ImageView? =
                                                                                        ViewFinder.findChildViewById(view, R.id.b8g) as ImageView?
                                                                                    if (imageView3 != null) {
                                                                                        i = R.id.b8h
                                                                                        val textView13: TextView? =
                                                                                            ViewFinder.findChildViewById(view, R.id.b8h) as TextView?
                                                                                        if (textView13 != null) {
                                                                                            i = R.id.b8i
                                                                                            // Included setting rows are found by their outer id
                                                                                            // as plain View, with no cast, and then wrapped with
                                                                                            // SettingItemBinding.bind. The row's icon, title and
                                                                                            // root are reached later through that sub-binding,
                                                                                            // which is how the configuration code below sets
                                                                                            // icons, titles and listeners on each row.
                                                                                            val rowView2: View? =
                                                                                                ViewFinder.findChildViewById(view, R.id.b8i)
                                                                                            if (rowView2 != null) {
                                                                                                // Binding happens inside the null test, so bind only
                                                                                                // ever receives a non-null row view. Whatever bind
                                                                                                // checks inside the row happens in
                                                                                                // SettingItemBinding, outside this chain, so a
                                                                                                // failure there is not reported through i.
                                                                                                val bind: SettingItemBinding =
                                                                                                    SettingItemBinding.bind(
                                                                                                        rowView2
                                                                                                    )
                                                                                                // The second container sits between the first row
                                                                                                // binding and the next rows; customRelativeLayout2
                                                                                                // goes to the binding directly after bind.
                                                                                                i = R.id.b8k
                                                                                                val customRelativeLayout2: CustomRelativeLayout? =
                                                                                                    ViewFinder.findChildViewById(view, R.id.b8k) as CustomRelativeLayout?
                                                                                                if (customRelativeLayout2 != null) {
                                                                                                    i = R.id.b8l
                                                                                                    val rowView3: View? =
                                                                                                        ViewFinder.findChildViewById(view, R.id.b8l)
                                                                                                    if (rowView3 != null) {
                                                                                                        val bind2: SettingItemBinding =
                                                                                                            SettingItemBinding.bind(
                                                                                                                rowView3
                                                                                                            )
                                                                                                        // Rows b8l and b8m follow each other with no
                                                                                                        // container between them and become bind2 and bind3,
                                                                                                        // adjacent in the constructor call.
                                                                                                        i = R.id.b8m
                                                                                                        val rowView4: View? =
                                                                                                            ViewFinder.findChildViewById(view, R.id.b8m)
                                                                                                        if (rowView4 != null) {
                                                                                                            val bind3: SettingItemBinding =
                                                                                                                SettingItemBinding.bind(
                                                                                                                    rowView4
                                                                                                                )
                                                                                                            // The third container comes directly before a single
                                                                                                            // row, so customRelativeLayout3 is passed just ahead
                                                                                                            // of bind4.
                                                                                                            i = R.id.b8n
                                                                                                            val customRelativeLayout3: CustomRelativeLayout? =
                                                                                                                ViewFinder.findChildViewById(view, R.id.b8n) as CustomRelativeLayout?
                                                                                                            if (customRelativeLayout3 != null) {
                                                                                                                i = R.id.b8o
                                                                                                                val rowView5: View? =
                                                                                                                    ViewFinder.findChildViewById(view, R.id.b8o)
                                                                                                                if (rowView5 != null) {
                                                                                                                    val bind4: SettingItemBinding =
                                                                                                                        SettingItemBinding.bind(
                                                                                                                            rowView5
                                                                                                                        )
                                                                                                                    i = R.id.b8p
                                                                                                                    val customRelativeLayout4: CustomRelativeLayout? =
                                                                                                                        ViewFinder.findChildViewById(view, R.id.b8p) as CustomRelativeLayout?
                                                                                                                    if (customRelativeLayout4 != null) {
                                                                                                                        // From here rows b8v, b8w, b8x, b91, b92 and b94 are
                                                                                                                        // six consecutive included rows with no container
                                                                                                                        // between them; they become bind5 to bind10 and take
                                                                                                                        // consecutive constructor positions after
                                                                                                                        // customRelativeLayout4.
                                                                                                                        i = R.id.b8v
                                                                                                                        val rowView6: View? =
                                                                                                                            ViewFinder.findChildViewById(view, R.id.b8v)
                                                                                                                        if (rowView6 != null) {
                                                                                                                            val bind5: SettingItemBinding =
                                                                                                                                SettingItemBinding.bind(
                                                                                                                                    rowView6
                                                                                                                                )
                                                                                                                            i = R.id.b8w
                                                                                                                            val rowView7: View? =
                                                                                                                                ViewFinder.findChildViewById(view, R.id.b8w)
                                                                                                                            if (rowView7 != null) {
                                                                                                                                val bind6: SettingItemBinding =
                                                                                                                                    SettingItemBinding.bind(
                                                                                                                                        rowView7
                                                                                                                                    )
                                                                                                                                i = R.id.b8x
                                                                                                                                val rowView8: View? =
                                                                                                                                    ViewFinder.findChildViewById(view, R.id.b8x)
                                                                                                                                if (rowView8 != null) {
                                                                                                                                    val bind7: SettingItemBinding =
                                                                                                                                        SettingItemBinding.bind(
                                                                                                                                            rowView8
                                                                                                                                        )
                                                                                                                                    i = R.id.b91
                                                                                                                                    val rowView9: View? =
                                                                                                                                        ViewFinder.findChildViewById(view, R.id.b91)
                                                                                                                                    if (rowView9 != null) {
                                                                                                                                        val bind8: SettingItemBinding =
                                                                                                                                            SettingItemBinding.bind(
                                                                                                                                                rowView9
                                                                                                                                            )
                                                                                                                                        i = R.id.b92
                                                                                                                                        val rowView10: View? =
                                                                                                                                            ViewFinder.findChildViewById(view, R.id.b92)
                                                                                                                                        if (rowView10 != null) {
                                                                                                                                            val bind9: SettingItemBinding =
                                                                                                                                                SettingItemBinding.bind(
                                                                                                                                                    rowView10
                                                                                                                                                )
                                                                                                                                            i = R.id.b94
                                                                                                                                            val rowView11: View? =
                                                                                                                                                ViewFinder.findChildViewById(view, R.id.b94)
                                                                                                                                            if (rowView11 != null) {
                                                                                                                                                val bind10: SettingItemBinding =
                                                                                                                                                    SettingItemBinding.bind(
                                                                                                                                                        rowView11
                                                                                                                                                    )
                                                                                                                                                i = R.id.b95
                                                                                                                                                // The fifth and last container, looked up
                                                                                                                                                // immediately before the final row and passed right
                                                                                                                                                // before that row's binding.
                                                                                                                                                val customRelativeLayout5: CustomRelativeLayout? =
                                                                                                                                                    ViewFinder.findChildViewById(
                                                                                                                                                        view,
                                                                                                                                                        R.id.b95
                                                                                                                                                    ) as CustomRelativeLayout?
                                                                                                                                                if (customRelativeLayout5 != null) {
                                                                                                                                                    i = R.id.b9a
                                                                                                                                                    // Last lookup of the chain. Its row view is not
                                                                                                                                                    // bound into a local first; SettingItemBinding.bind
                                                                                                                                                    // is called inline as the final constructor
                                                                                                                                                    // argument, so that sub-binding is created only once
                                                                                                                                                    // this last null test has passed.
                                                                                                                                                    val rowView12: View? =
                                                                                                                                                        ViewFinder.findChildViewById(
                                                                                                                                                            view,
                                                                                                                                                            R.id.b9a
                                                                                                                                                        )
                                                                                                                                                    if (rowView12 != null) {
                                                                                                                                                        // Assembles the binding from 36 arguments: the root
                                                                                                                                                        // scroll view, the found views, five containers and
                                                                                                                                                        // eleven row sub-bindings, all in lookup order. The
                                                                                                                                                        // order has to match MineFragmentBinding's
                                                                                                                                                        // constructor, and the compiler only catches a
                                                                                                                                                        // mismatch where the types differ; swapping two
                                                                                                                                                        // TextViews or two SettingItemBindings would compile
                                                                                                                                                        // and silently wire the wrong view to a field.
                                                                                                                                                        this.viewBinding =
                                                                                                                                                            MineFragmentBinding(
                                                                                                                                                                nestedScrollView,
                                                                                                                                                                profileLayout,
                                                                                                                                                                imageView,
                                                                                                                                                                imageView2,
                                                                                                                                                                userBadgeView,
                                                                                                                                                                shimmerContainer,
                                                                                                                                                                textView,
                                                                                                                                                                textView2,
                                                                                                                                                                textView3,
                                                                                                                                                                textView4,
                                                                                                                                                                textView5,
                                                                                                                                                                textView6,
                                                                                                                                                                textView7,
                                                                                                                                                                textView8,
                                                                                                                                                                textView9,
                                                                                                                                                                textView10,
                                                                                                                                                                textView11,
                                                                                                                                                                textView12,
                                                                                                                                                                customRelativeLayout,
                                                                                                                                                                imageView3,
                                                                                                                                                                textView13,
                                                                                                                                                                bind,
                                                                                                                                                                customRelativeLayout2,
                                                                                                                                                                bind2,
                                                                                                                                                                bind3,
                                                                                                                                                                customRelativeLayout3,
                                                                                                                                                                bind4,
                                                                                                                                                                customRelativeLayout4,
                                                                                                                                                                bind5,
                                                                                                                                                                bind6,
                                                                                                                                                                bind7,
                                                                                                                                                                bind8,
                                                                                                                                                                bind9,
                                                                                                                                                                bind10,
                                                                                                                                                                customRelativeLayout5,
                                                                                                                                                                SettingItemBinding.bind(
                                                                                                                                                                    rowView12
                                                                                                                                                                )
                                                                                                                                                            )
                                                                                                                                                        // Counter update placed between creating the binding
                                                                                                                                                        // and first using it; it does not read or change any
                                                                                                                                                        // view.
                                                                                                                                                        ReadTracker.readCount =
                                                                                                                                                            (ReadTracker.readCount / 13).inv()
                                                                                                                                                        (this.viewBinding.itemC.root as CustomRelativeLayout).setVisibility(
                                                                                                                                                            View.GONE
                                                                                                                                                        )
                                                                                                                                                        (this.viewBinding.itemD.root as CustomRelativeLayout).setVisibility(
                                                                                                                                                            View.GONE
                                                                                                                                                        )
                                                                                                                                                        (this.viewBinding.itemY.root as CustomRelativeLayout).setVisibility(
                                                                                                                                                            View.GONE
                                                                                                                                                        )
                                                                                                                                                        // The first of four header texts, each a fixed
                                                                                                                                                        // string resource fetched through
                                                                                                                                                        // RcApplication.getStringRes; they are set once per
                                                                                                                                                        // created view and are not derived from any loaded
                                                                                                                                                        // user data at this point.
                                                                                                                                                        this.viewBinding.nameText.setText(
                                                                                                                                                            RcApplication.getStringRes(
                                                                                                                                                                R.string.a2w
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        this.viewBinding.bioText.setText(
                                                                                                                                                            RcApplication.getStringRes(
                                                                                                                                                                R.string.a2x
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        // This line reads viewBinding without the this.
                                                                                                                                                        // receiver used by its neighbours; in Kotlin both
                                                                                                                                                        // forms refer to the same property, so the result is
                                                                                                                                                        // identical.
                                                                                                                                                        viewBinding.textL.setText(
                                                                                                                                                            RcApplication.getStringRes(
                                                                                                                                                                R.string.a2y
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        this.viewBinding.infoText.setText(
                                                                                                                                                            RcApplication.getStringRes(
                                                                                                                                                                R.string.a35
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        // From here every clickable part gets a listener
                                                                                                                                                        // built from this fragment and a small integer. The
                                                                                                                                                        // same listener class is reused with different
                                                                                                                                                        // numbers on different views, for example
                                                                                                                                                        // MenuClickListener with 0 on the avatar icon, 2 on
                                                                                                                                                        // itemW and 1 on itemV, and no class and number pair
                                                                                                                                                        // occurs twice in this method. What each number
                                                                                                                                                        // means is defined inside those listener classes,
                                                                                                                                                        // not here.
                                                                                                                                                        viewBinding.avatarIcon.setOnClickListener(
                                                                                                                                                            MenuClickListener(
                                                                                                                                                                this,
                                                                                                                                                                0
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        // MineClickListener1 with 1 on the profile block;
                                                                                                                                                        // the same class also serves row G with 2 and row Y
                                                                                                                                                        // with 0.
                                                                                                                                                        viewBinding.profile.setOnClickListener(
                                                                                                                                                            MineClickListener1(
                                                                                                                                                                this,
                                                                                                                                                                1
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        // MineClickListener2 with 1 on the share entry; its
                                                                                                                                                        // only other use is row H with 0, the row whose
                                                                                                                                                        // visibility depends on the environment.
                                                                                                                                                        viewBinding.shareEntry.setOnClickListener(
                                                                                                                                                            MineClickListener2(
                                                                                                                                                                this,
                                                                                                                                                                1
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        // ClickHandler2 with 1 on the menu entry; row X
                                                                                                                                                        // further down takes the same class with 0.
                                                                                                                                                        viewBinding.menuEntry.setOnClickListener(
                                                                                                                                                            ClickHandler2(
                                                                                                                                                                this,
                                                                                                                                                                1
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        // FragmentClickListener2 with 1 on itemB, paired by
                                                                                                                                                        // class with row E, which receives 0.
                                                                                                                                                        viewBinding.itemB.setOnClickListener(
                                                                                                                                                            FragmentClickListener2(
                                                                                                                                                                this,
                                                                                                                                                                1
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        // MineClickListener5 with 1 on itemZ; the chip entry
                                                                                                                                                        // further down takes the same class with 0.
                                                                                                                                                        viewBinding.itemZ.setOnClickListener(
                                                                                                                                                            MineClickListener5(
                                                                                                                                                                this,
                                                                                                                                                                1
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        // MenuClickListener with 2 on itemW; its other uses
                                                                                                                                                        // are 0 on the avatar icon and 1 on row V.
                                                                                                                                                        viewBinding.itemW.setOnClickListener(
                                                                                                                                                            MenuClickListener(
                                                                                                                                                                this,
                                                                                                                                                                2
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        // MineClickListener6 with 2 on itemI; it also serves
                                                                                                                                                        // row C with 0 and row A with 1, while
                                                                                                                                                        // MineClickListener7 takes 2 on J, 0 on D and 1 on
                                                                                                                                                        // F. The row blocks that follow each repeat three
                                                                                                                                                        // steps on their sub-binding: set the icon drawable,
                                                                                                                                                        // set the title from a string resource, attach a
                                                                                                                                                        // listener to the row root. The casts to ImageView,
                                                                                                                                                        // TextView and CustomRelativeLayout fix the expected
                                                                                                                                                        // view types, so a row whose inner views had other
                                                                                                                                                        // types would throw ClassCastException here.
                                                                                                                                                        viewBinding.itemI.setOnClickListener(
                                                                                                                                                            MineClickListener6(
                                                                                                                                                                this,
                                                                                                                                                                2
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemJ.icon as ImageView).setImageResource(
                                                                                                                                                            R.drawable.z6
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemJ.title as TextView).setText(
                                                                                                                                                            RcApplication.getStringRes(
                                                                                                                                                                R.string.a36
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemJ.root as CustomRelativeLayout).setOnClickListener(
                                                                                                                                                            MineClickListener7(
                                                                                                                                                                this,
                                                                                                                                                                2
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemG.icon as ImageView).setImageResource(
                                                                                                                                                            R.drawable.z4
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemG.title as TextView).setText(
                                                                                                                                                            RcApplication.getStringRes(
                                                                                                                                                                R.string.a33
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemG.root as CustomRelativeLayout).setOnClickListener(
                                                                                                                                                            MineClickListener1(
                                                                                                                                                                this,
                                                                                                                                                                2
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemC.icon as ImageView).setImageResource(
                                                                                                                                                            R.drawable.z0
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemC.title as TextView).setText(
                                                                                                                                                            RcApplication.getStringRes(
                                                                                                                                                                R.string.a2z
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemC.root as CustomRelativeLayout).setOnClickListener(
                                                                                                                                                            MineClickListener6(
                                                                                                                                                                this,
                                                                                                                                                                0
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemD.icon as ImageView).setImageResource(
                                                                                                                                                            R.drawable.z1
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemD.title as TextView).setText(
                                                                                                                                                            RcApplication.getStringRes(
                                                                                                                                                                R.string.a30
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemD.root as CustomRelativeLayout).setOnClickListener(
                                                                                                                                                            MineClickListener7(
                                                                                                                                                                this,
                                                                                                                                                                0
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemY.icon as ImageView).setImageResource(
                                                                                                                                                            R.drawable.z8
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemY.title as TextView).setText(
                                                                                                                                                            RcApplication.getStringRes(
                                                                                                                                                                R.string.a2u
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemY.root as CustomRelativeLayout).setOnClickListener(
                                                                                                                                                            MineClickListener1(
                                                                                                                                                                this,
                                                                                                                                                                0
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemH.icon as ImageView).setImageResource(
                                                                                                                                                            R.drawable.z5
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemH.title as TextView).setText(
                                                                                                                                                            RcApplication.getStringRes(
                                                                                                                                                                R.string.a34
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemH.root as CustomRelativeLayout).setOnClickListener(
                                                                                                                                                            MineClickListener2(
                                                                                                                                                                this,
                                                                                                                                                                0
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        // Row H is shown only outside production:
                                                                                                                                                        // isProductionEnv true hides it with GONE, false
                                                                                                                                                        // makes it VISIBLE. Both branches set the visibility
                                                                                                                                                        // explicitly, so the outcome does not depend on what
                                                                                                                                                        // the layout declared for that row. The environment
                                                                                                                                                        // is read once per created view, and the chosen
                                                                                                                                                        // visibility stays until onCreateView runs again.
                                                                                                                                                        if (RcApplication.getInstance()
                                                                                                                                                                .isProductionEnv()
                                                                                                                                                        ) {
                                                                                                                                                            (viewBinding.itemH.root as CustomRelativeLayout).setVisibility(
                                                                                                                                                                View.GONE
                                                                                                                                                            )
                                                                                                                                                        } else {
                                                                                                                                                            (viewBinding.itemH.root as CustomRelativeLayout).setVisibility(
                                                                                                                                                                View.VISIBLE
                                                                                                                                                            )
                                                                                                                                                        }
                                                                                                                                                        (viewBinding.itemX.icon as ImageView).setImageResource(
                                                                                                                                                            R.drawable.yu
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemX.title as TextView).setText(
                                                                                                                                                            RcApplication.getStringRes(
                                                                                                                                                                R.string.a2q
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemX.root as CustomRelativeLayout).setOnClickListener(
                                                                                                                                                            ClickHandler2(
                                                                                                                                                                this,
                                                                                                                                                                0
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemE.icon as ImageView).setImageResource(
                                                                                                                                                            R.drawable.z2
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemE.title as TextView).setText(
                                                                                                                                                            RcApplication.getStringRes(
                                                                                                                                                                R.string.a31
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemE.root as CustomRelativeLayout).setOnClickListener(
                                                                                                                                                            FragmentClickListener2(
                                                                                                                                                                this,
                                                                                                                                                                0
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        // The standalone chip entry is set up outside the
                                                                                                                                                        // row pattern: its icon and label are set through
                                                                                                                                                        // fields of the main binding rather than through a
                                                                                                                                                        // SettingItemBinding, and its click goes to
                                                                                                                                                        // MineClickListener5 with 0.
                                                                                                                                                        viewBinding.iconView.setImageResource(
                                                                                                                                                            R.drawable.ys
                                                                                                                                                        )
                                                                                                                                                        // The label is a fixed string resource like the
                                                                                                                                                        // header texts, applied once per created view.
                                                                                                                                                        this.viewBinding.labelText.setText(
                                                                                                                                                            RcApplication.getStringRes(
                                                                                                                                                                R.string.a2r
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        viewBinding.chipEntry.setOnClickListener(
                                                                                                                                                            MineClickListener5(
                                                                                                                                                                this,
                                                                                                                                                                0
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        // Together with the next call this shows statusText
                                                                                                                                                        // and removes hiddenIcon, so of the two only the
                                                                                                                                                        // text is displayed on the chip entry.
                                                                                                                                                        this.viewBinding.statusText.setVisibility(
                                                                                                                                                            View.VISIBLE
                                                                                                                                                        )
                                                                                                                                                        // 8 is the value of View.GONE, the constant used by
                                                                                                                                                        // name elsewhere in this method, so the icon is
                                                                                                                                                        // taken out of layout and its space is released, not
                                                                                                                                                        // merely made invisible.
                                                                                                                                                        this.viewBinding.hiddenIcon.setVisibility(
                                                                                                                                                            8
                                                                                                                                                        )
                                                                                                                                                        // The status text gets its fixed string after being
                                                                                                                                                        // made visible; both calls finish before the view is
                                                                                                                                                        // returned, so their order does not change what is
                                                                                                                                                        // first drawn.
                                                                                                                                                        this.viewBinding.statusText.setText(
                                                                                                                                                            RcApplication.getStringRes(
                                                                                                                                                                R.string.a2t
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemV.icon as ImageView).setImageResource(
                                                                                                                                                            R.drawable.yt
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemV.title as TextView).setText(
                                                                                                                                                            RcApplication.getStringRes(
                                                                                                                                                                R.string.a2s
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemV.root as CustomRelativeLayout).setOnClickListener(
                                                                                                                                                            MenuClickListener(
                                                                                                                                                                this,
                                                                                                                                                                1
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemA.icon as ImageView).setImageResource(
                                                                                                                                                            R.drawable.yy
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemA.title as TextView).setText(
                                                                                                                                                            RcApplication.getStringRes(
                                                                                                                                                                R.string.a2v
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemA.root as CustomRelativeLayout).setOnClickListener(
                                                                                                                                                            MineClickListener6(
                                                                                                                                                                this,
                                                                                                                                                                1
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemF.icon as ImageView).setImageResource(
                                                                                                                                                            R.drawable.z3
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemF.title as TextView).setText(
                                                                                                                                                            RcApplication.getStringRes(
                                                                                                                                                                R.string.a32
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        (viewBinding.itemF.root as CustomRelativeLayout).setOnClickListener(
                                                                                                                                                            MineClickListener7(
                                                                                                                                                                this,
                                                                                                                                                                1
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                        // Returns the binding's root only after every row is
                                                                                                                                                        // configured, so the framework never receives a
                                                                                                                                                        // partly set-up page; the framework then passes this
                                                                                                                                                        // view to onViewCreated, which subscribes to the
                                                                                                                                                        // bus.
                                                                                                                                                        return viewBinding.root
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, since the success path returns from deep
        // inside the nesting. i still holds that lookup's id, and getResourceName turns it into
        // the full resource name for the message; every value i can hold here is an R.id constant
        // taken from the chain above, so the name lookup always has a resource to resolve.
        val resourceName: String = view.getResources().getResourceName(i)
        // Fails loudly with the missing id rather than returning a half-built view. The exception
        // propagates out of onCreateView to the framework, and viewBinding is not replaced for
        // this view, so neither onViewCreated nor the bus registration runs for it.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** Version B's reload of this page on new messages (its home screen): as when it is shown, once its view is made. */
    fun loadTasks() {
        // getView is non-null only between onCreateView returning and onDestroyView, so this call
        // does nothing before the page has a view or after it has lost one, and the loads in
        // onVisibilityChanged are never started for a fragment without a layout. It passes true,
        // so whenever the check holds, the load branch runs.
        if (view != null) {
            onVisibilityChanged(true)
        }
    }

    /**
     * Only the switch to visible does any work; a hidden call changes nothing but the counter.
     * Each visible call builds fresh callback objects and starts both loads again, so showing the
     * page twice in a row issues two cache refreshes and two identity requests. A visible call
     * updates the counter three times in total, a hidden call once.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        if (visible) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // Asks the user cache to refresh, passing a ChatInfoLoadCallback that holds this
            // fragment; whatever the cache reports comes back through that callback, not as a
            // return value here.
            UserCache.getInstance().refresh(ChatInfoLoadCallback(this))
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // Sends the action named user.getUserIdentity, with parameters built by
            // ApiParams.buildActionParams, through HttpClient; the reply is handled by a
            // ContentLoadCallback that holds this fragment. It is started right after the cache
            // refresh, with nothing between them besides the counter update.
            HttpClient.request(
                ApiParams.buildActionParams("user.getUserIdentity"),
                ContentLoadCallback(this)
            )
        }
    }

    /**
     * Handles bus events for this fragment. It returns early if the fragment has no activity, so
     * nothing is touched while detached; after that, only a successful code-104 event has any
     * effect, setting its payload as the avatar bitmap on the profile view.
     */
    override fun onEvent(event: EventBus.Event?) {
        // Updated before the activity check, so even events that are then ignored still change the
        // counter.
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // getActivity is null whenever the fragment is not attached to an activity; returning here
        // keeps any event that still arrives in that state from reaching the views.
        if (getActivity() == null) {
            return
        }
        // Null events and every code other than 104 fall through with no effect, including 6701
        // from the same registration in onViewCreated.
        if (event != null && event.code == 104) {
            // An unsuccessful 104 event is ignored, so the avatar keeps whatever image it already
            // shows.
            if (event.success) {
                // Expects a successful 104 event to carry a Bitmap: the as Bitmap cast throws if
                // the payload is null or of another type, and that exception leaves onEvent, since
                // nothing here catches it.
                viewBinding.profile.avatar
                    .setImageBitmap(event.payload as Bitmap)
            }
        }
    }

    companion object {
        /**
         * A compile-time constant of 0 that const val inlines into Kotlin callers and exposes to
         * Java as a static field.
         */
        const val DEFAULT_FLAG: Int = 0

        @JvmStatic
        fun reportMineEntrance(entrance: String?) {
            // This update runs on every call, including those whose entrance turns out empty and
            // sends nothing.
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // TextUtils.isEmpty is true for both null and a zero-length string, so either sends
            // nothing; a string made only of spaces is not empty and is reported unchanged.
            if (!TextUtils.isEmpty(entrance)) {
                // Two updates back to back: starting from 100, the first gives 100 / 13 = 7,
                // inverted to -8, and the second gives -8 / 13 = 0, inverted to -1.
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // A new androidx ArrayMap for each call, holding one mine_entrance entry; its
                // value type allows null, though the isEmpty check above keeps entrance non-null
                // on this path.
                val jsonObject: ArrayMap<String, String?> = ArrayMap()
                // Any exception from put is swallowed and execution continues to the send below
                // with whatever the map holds.
                try {
                    jsonObject.put("mine_entrance", entrance)
                } catch (unused: Exception) {
                }
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // The map is sent whether or not the put succeeded, with the entrance under the
                // key mine_entrance. Nothing here remembers earlier calls, so passing the same
                // entrance twice sends two separate reports.
                ViewHelpers.sendJsonReport(jsonObject)
            }
        }
    }
}
