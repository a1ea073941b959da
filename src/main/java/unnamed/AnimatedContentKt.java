/*
 * Animates between the states of a Transition by keeping a list of the states currently on screen,
 * building one composable entry per visible state and laying them all out in a single layout node.
 * Each call first works out which parameters changed, then remembers a scope, the visible-state
 * list and a state-to-content map, each keyed on the transition object. The list and the map are
 * reconciled against the transition's current and target states before anything is emitted. A
 * ContentTransform from the transition spec gives each item its enter and exit animations and may
 * add a size animation to the container. Each visible state is then composed in a movable group
 * keyed by its content key, and a restart lambda re-invokes the function with the resolved
 * arguments.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Alignment;
import androidx.compose.animation.AnimatedContentMeasurePolicy;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Applier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.animation.ContentTransform;
import androidx.compose.ui.unit.Density;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Lambda;

public final class AnimatedContentKt {
    /**
     * Follows the composer calling convention: changed packs one 3-bit slot per parameter starting
     * at bit 1 (receiver, modifier, transitionSpec, contentAlignment, contentKey, content), and
     * each set bit in defaults marks a parameter whose default is used. In dirty a slot ends up 4
     * when composer_.changed reports a new value and 2 when it reports the same one; a slot the
     * caller already filled is kept.
     */
    public static final <S> void AnimatedContent(Transition<S> animatedContent, Modifier2 modifier,
            Function1<? super AnimatedContentScope<S>, ContentTransform> transitionSpec, Alignment contentAlignment,
            Function1<? super S, ? extends Object> contentKey,
            QuadFunction<? super ContentScope, ? super S, ? super Composer, ? super Integer, Unit> content,
            Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(animatedContent, "<this>");
        Intrinsics.checkNotNullParameter(content, "content");
        ComposerImpl composer_ = composer.startRestartGroup(-114689412);
        // When the top bit of defaults is set, the receiver slot is set to 6 without asking the
        // composer.
        if ((defaults & 0x80000000) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer_.changed(animatedContent) ? 4 : 2) | changed;
        }
        // Bits 0 to 3 of defaults select the defaults for modifier, transitionSpec,
        // contentAlignment and contentKey; the resolved value is only applied inside the body, so
        // the restart lambda and a skipped call keep the raw argument.
        int modifierDefault = defaults & 1;
        Modifier2 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x70) == 0) {
            currentModifier = modifier;
            dirty |= composer_.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int specDefault = defaults & 2;
        Function1 currentTransitionSpec;
        if (specDefault != 0) {
            dirty |= 0x180;
            currentTransitionSpec = transitionSpec;
        } else if ((changed & 0x380) == 0) {
            currentTransitionSpec = transitionSpec;
            dirty |= composer_.changed(transitionSpec) ? 256 : 128;
        } else {
            currentTransitionSpec = transitionSpec;
        }
        int alignmentDefault = defaults & 4;
        Alignment currentAlignment;
        if (alignmentDefault != 0) {
            dirty |= 0xc00;
            currentAlignment = contentAlignment;
        } else if ((changed & 0x1c00) == 0) {
            currentAlignment = contentAlignment;
            dirty |= composer_.changed(contentAlignment) ? 2048 : 1024;
        } else {
            currentAlignment = contentAlignment;
        }
        int keyDefault = defaults & 8;
        Function1 currentContentKey;
        if (keyDefault != 0) {
            dirty |= 0x6000;
            currentContentKey = contentKey;
        } else if ((0xe000 & changed) == 0) {
            currentContentKey = contentKey;
            dirty |= composer_.changed(contentKey) ? 16384 : 8192;
        } else {
            currentContentKey = contentKey;
        }
        int contentBits;
        // content has no default value; bit 4 of defaults only fills its dirty slot.
        if ((defaults & 0x10) != 0) {
            contentBits = 196608;
            dirty |= contentBits;
        } else if ((0x70000 & changed) == 0) {
            contentBits = composer_.changed(content) ? 131072 : 65536;
            dirty |= contentBits;
        }
        // The body is skipped only when the composer is skipping and every slot reads as
        // unchanged: the mask keeps bit 0 plus two bits of each slot, and 74898 is
        // 2+16+128+1024+8192+65536, the value 2 in all six slots. Example: a receiver reported as
        // changed puts 4 in its slot, whose 2-bit is clear, so the body runs.
        if ((0x5b6db & dirty) != 74898 || !composer_.getSkipping()) {
            // sizeModifier serves both as the empty default for modifier and as the start of the
            // container's size modifier built further down.
            Modifier2 sizeModifier = Modifier2.Companion.INSTANCE;
            if (modifierDefault != 0) {
                currentModifier = sizeModifier;
            }
            if (specDefault != 0) {
                currentTransitionSpec = ContentTransformFactory.INSTANCE;
            }
            if (alignmentDefault != 0) {
                currentAlignment = Alignment.Companion.DEFAULT;
            }
            if (keyDefault != 0) {
                currentContentKey = IdentityFunction.INSTANCE;
            }
            ComposerKt.Marker traceMarker = ComposerKt.MARKER;
            LayoutDirection layoutDirection = (LayoutDirection) composer_.consume(CompositionLocalsKt.LocalLayoutDirection);
            // The scope is remembered and recreated only when the transition object itself
            // changes, so alignment and layout direction changes reach it through the
            // settled-state update below, not through recreation.
            composer_.startReplaceableGroup(1157296644);
            boolean scopeInvalid = composer_.changed(animatedContent);
            Object scopeSlot = composer_.rememberedValue();
            Composer.Companion.EmptyMarker empty = Composer.Companion.EMPTY;
            if (scopeInvalid || scopeSlot == empty) {
                scopeSlot = new AnimatedContentScope<>(animatedContent, currentAlignment, layoutDirection);
                composer_.updateRememberedValue(scopeSlot);
            }
            composer_.endGroup(false);
            AnimatedContentScope scope = (AnimatedContentScope) scopeSlot;
            composer_.startReplaceableGroup(1157296644);
            boolean listInvalid = composer_.changed(animatedContent);
            Object listSlot = composer_.rememberedValue();
            // The visible list starts with just the current state and is rebuilt whenever the
            // transition object changes.
            if (listInvalid || listSlot == empty) {
                Object[] initial = {animatedContent.getCurrentState()};
                MutableList newList = new MutableList<>();
                newList.addAll(ArrayHelpers.asList(initial));
                composer_.updateRememberedValue(newList);
                listSlot = newList;
            }
            composer_.endGroup(false);
            MutableList currentlyVisible = (MutableList) listSlot;
            composer_.startReplaceableGroup(1157296644);
            boolean mapInvalid = composer_.changed(animatedContent);
            Object mapSlot = composer_.rememberedValue();
            // Maps each visible state to the composable lambda that renders it; it is filled by
            // the rebuild step further down.
            if (mapInvalid || mapSlot == empty) {
                mapSlot = new LinkedHashMap<>();
                composer_.updateRememberedValue(mapSlot);
            }
            composer_.endGroup(false);
            Map contentMap = (Map) mapSlot;
            // If the current state has left the visible list, the list is reset to the current
            // state alone, dropping any stale entries.
            if (!currentlyVisible.contains(animatedContent.getCurrentState())) {
                currentlyVisible.clear();
                currentlyVisible.add(animatedContent.getCurrentState());
            }
            // Once the transition has settled, the list is trimmed to the single current state and
            // the map is cleared unless it holds exactly one entry whose key is not the current
            // state; in every case the current state is then missing from the map, so the rebuild
            // below runs.
            if (Intrinsics.areEqual(animatedContent.getCurrentState(), animatedContent.getTargetState())) {
                if (currentlyVisible.size() != 1 || !Intrinsics.areEqual(currentlyVisible.get(0), animatedContent.getCurrentState())) {
                    currentlyVisible.clear();
                    currentlyVisible.add(animatedContent.getCurrentState());
                }
                if (contentMap.size() != 1 || contentMap.containsKey(animatedContent.getCurrentState())) {
                    contentMap.clear();
                }
                // Alignment and layout direction are copied into the scope only while settled, so
                // they do not change under a running animation.
                scope.getClass();
                Intrinsics.checkNotNullParameter(currentAlignment, "<set-?>");
                scope.alignment = currentAlignment;
                Intrinsics.checkNotNullParameter(layoutDirection, "<set-?>");
                scope.layoutDirection = layoutDirection;
            }
            // A new target that is not yet visible either replaces the visible entry with the same
            // content key or is appended. Example: visible [A] with the identity key and target B
            // gives [A, B]; if contentKey maps A and B to the same key, the list becomes [B] and
            // the item keeps its composition.
            if (!Intrinsics.areEqual(animatedContent.getCurrentState(), animatedContent.getTargetState())
                    && !currentlyVisible.contains(animatedContent.getTargetState())) {
                ListIterator iterator = currentlyVisible.listIterator();
                int index = 0;
                while (true) {
                    ModCountListIterator cursor = (ModCountListIterator) iterator;
                    if (!cursor.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(currentContentKey.invoke(cursor.next()), currentContentKey.invoke(animatedContent.getTargetState()))) {
                        break;
                    }
                    index++;
                }
                if (index == -1) {
                    currentlyVisible.add(animatedContent.getTargetState());
                } else {
                    currentlyVisible.set(index, animatedContent.getTargetState());
                }
            }
            // The map is rebuilt from scratch, one entry per visible state, whenever the target or
            // the current state has no entry.
            if (!contentMap.containsKey(animatedContent.getTargetState()) || !contentMap.containsKey(animatedContent.getCurrentState())) {
                contentMap.clear();
                int size = currentlyVisible.size();
                int index = 0;
                while (index < size) {
                    Object key = currentlyVisible.get(index);
                    Function1 spec = currentTransitionSpec;
                    AnimatedContentScope scopeCopy = scope;
                    int dirtyCopy = dirty;
                    Object stateKey = key;
                    Map mapCopy = contentMap;
                    // Composable content for one visible state key
                    final class ContentEntry extends Lambda implements Function2 {
                        public ContentEntry() {
                            super(2);
                        }

                        @Override
                        public final Object invoke(Object composerArg, Object changedArg) {
                            Composer itemComposer = (Composer) composerArg;
                            // The item body is skipped when its changed flags report nothing new
                            // and the composer is skipping.
                            if ((((Number) changedArg).intValue() & 0xb) == 2 && itemComposer.getSkipping()) {
                                itemComposer.skipToGroupEnd();
                            } else {
                                ComposerKt.Marker itemMarker = ComposerKt.MARKER;
                                // The item's ContentTransform is computed once when the slot is
                                // first filled, so later changes to the spec do not affect an item
                                // already on screen.
                                itemComposer.startReplaceableGroup(-492369756);
                                Object itemTransformSlot = itemComposer.nextSlot();
                                Composer.Companion.EmptyMarker itemEmpty = Composer.Companion.EMPTY;
                                AnimatedContentScope<S> contentScope = scopeCopy;
                                Function1<AnimatedContentScope<S>, ContentTransform> specFn = spec;
                                if (itemTransformSlot == itemEmpty) {
                                    itemTransformSlot = (ContentTransform) specFn.invoke(contentScope);
                                    itemComposer.updateValue(itemTransformSlot);
                                }
                                itemComposer.endReplaceableGroup();
                                ContentTransform transform = (ContentTransform) itemTransformSlot;
                                Transition<S> transitionRef = animatedContent;
                                S segmentTarget = transitionRef.getSegment().getTargetState();
                                S itemKey = (S) stateKey;
                                // The exit is recomputed only when this item flips between being
                                // and not being the segment's target: the target gets
                                // ExitTransition.NONE and every other item gets the spec's
                                // initialContentExit.
                                Boolean isTarget = Intrinsics.areEqual(segmentTarget, itemKey);
                                itemComposer.startReplaceableGroup(1157296644);
                                boolean targetChanged = itemComposer.changed(isTarget);
                                Object exitSlot = itemComposer.nextSlot();
                                if (targetChanged || exitSlot == itemEmpty) {
                                    exitSlot = Intrinsics.areEqual(transitionRef.getSegment().getTargetState(), itemKey)
                                            ? ExitTransition.NONE
                                            : specFn.invoke(contentScope).initialContentExit;
                                    itemComposer.updateValue(exitSlot);
                                }
                                itemComposer.endReplaceableGroup();
                                ExitTransition exit = (ExitTransition) exitSlot;
                                itemComposer.startReplaceableGroup(-492369756);
                                Object dataSlot = itemComposer.nextSlot();
                                if (dataSlot == itemEmpty) {
                                    // The Lookahead parent data is created once per item, and its
                                    // isTarget flag is refreshed on every composition just below
                                    // so it follows the transition's target state.
                                    dataSlot = new AnimatedContentScope.Lookahead(Intrinsics.areEqual(itemKey, transitionRef.getTargetState()));
                                    itemComposer.updateValue(dataSlot);
                                }
                                itemComposer.endReplaceableGroup();
                                AnimatedContentScope.Lookahead childData = (AnimatedContentScope.Lookahead) dataSlot;
                                EnterTransition enter = transform.targetContentEnter;
                                // Wraps the item in a layout modifier that measures it through
                                // SizeTransformMeasure with this item's transform, then attaches
                                // the parent data.
                                Modifier2 measuredModifier = androidx.compose.ui.layout.b.a(Modifier2.Companion.INSTANCE, new SizeTransformMeasure(transform));
                                childData.isTarget = Intrinsics.areEqual(itemKey, transitionRef.getTargetState());
                                Modifier2 itemModifier = measuredModifier.then(childData);
                                // The receiver's dirty slot is passed on, and the item content
                                // lambda gets the scope, state key, caller content and visible
                                // list it needs to render this state.
                                AnimatedContentItemKt.AnimatedContentItem(animatedContent, new StateMatcher(itemKey), itemModifier, enter, exit,
                                        ComposableLambdaKt.composableLambda(itemComposer, -1894897681,
                                                new ItemContent((AnimatedContentScope) scopeCopy, stateKey, (QuadFunction) content, dirtyCopy, (MutableList) currentlyVisible)),
                                        itemComposer, dirtyCopy & 0xe | 0x30000, 0);
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    // The entry is created with composer_, the outer composer, and stored under
                    // the state itself; the compose loop below looks entries up by state.
                    mapCopy.put(stateKey, ComposableLambdaKt.composableLambda(composer_, 885640742, new ContentEntry()));
                    index++;
                    currentTransitionSpec = spec;
                    scope = scopeCopy;
                    contentMap = mapCopy;
                }
            }
            // The transform is re-evaluated whenever the scope or the transition segment changes,
            // so each new segment gets a fresh spec result.
            Transition.Segment<S> segment = animatedContent.getSegment();
            composer_.startReplaceableGroup(511388516);
            boolean scopeChanged = composer_.changed(scope);
            boolean anyChanged = composer_.changed(segment) | scopeChanged;
            Object transformSlot = composer_.rememberedValue();
            if (anyChanged || transformSlot == empty) {
                transformSlot = (ContentTransform) currentTransitionSpec.invoke(scope);
                composer_.updateRememberedValue(transformSlot);
            }
            composer_.endGroup(false);
            ContentTransform contentTransform = (ContentTransform) transformSlot;
            scope.getClass();
            Intrinsics.checkNotNullParameter(contentTransform, "contentTransform");
            composer_.startReplaceableGroup(-1349251863);
            ComposerKt.Marker groupMarker = ComposerKt.MARKER;
            composer_.startReplaceableGroup(1157296644);
            boolean stateInvalid = composer_.changed(scope);
            Object stateSlot = composer_.rememberedValue();
            // The size-animation flag is remembered per scope and starts false.
            if (stateInvalid || stateSlot == empty) {
                stateSlot = ComposeHelpers.mutableStateOf(Boolean.FALSE);
                composer_.updateRememberedValue(stateSlot);
            }
            composer_.endGroup(false);
            MutableState shouldAnimateSize = (MutableState) stateSlot;
            MutableState updatedSizeTransform = ComposeHelpers.rememberUpdatedState(contentTransform.sizeTransform, composer_);
            Transition transition = scope.transition;
            // The flag is set false whenever the transition is settled and true only while it is
            // moving with a non-null sizeTransform; moving with a null sizeTransform leaves it as
            // it was.
            if (Intrinsics.areEqual(transition.getCurrentState(), transition.getTargetState())) {
                shouldAnimateSize.setValue(Boolean.FALSE);
            } else if (updatedSizeTransform.getValue() != null) {
                shouldAnimateSize.setValue(Boolean.TRUE);
            }
            if ((Boolean) shouldAnimateSize.getValue()) {
                // While size animation is active, the container gets a size modifier fed by a
                // remembered child transition; the modifier is rebuilt when that child transition
                // object changes.
                Transition.TransitionState sizeAnimation = AnimatedTransitionHelper.rememberTransition(transition, VectorConverters.packedVector2Converter, null, composer_, 2);
                composer_.startReplaceableGroup(1157296644);
                boolean animationChanged = composer_.changed(sizeAnimation);
                Object modifierSlot = composer_.rememberedValue();
                if (animationChanged || modifierSlot == empty) {
                    SizeTransform value = (SizeTransform) updatedSizeTransform.getValue();
                    // Content is clipped to bounds unless a sizeTransform is present and its clip
                    // flag is false; a null sizeTransform also clips.
                    if ((value != null && !value.getClip() ? 1 : 0) == 0) {
                        sizeModifier = ComposeHelpers.clipToBounds(sizeModifier);
                    }
                    modifierSlot = sizeModifier.then(scope.new SizeModifier(sizeAnimation, updatedSizeTransform));
                    composer_.updateRememberedValue(modifierSlot);
                }
                composer_.endGroup(false);
                sizeModifier = (Modifier2) modifierSlot;
            } else {
                // Without size animation the scope's resultHolder is cleared.
                scope.resultHolder = null;
            }
            composer_.endGroup(false);
            // The caller's modifier is applied first, then the clip and size modifiers.
            Modifier2 layoutModifier = currentModifier.then(sizeModifier);
            composer_.startReplaceableGroup(-492369756);
            Object policySlot = composer_.rememberedValue();
            // The measure policy is created once with the scope at that time and has no keys, so
            // it is not recreated when the scope is.
            if (policySlot == empty) {
                policySlot = new AnimatedContentMeasurePolicy(scope);
                composer_.updateRememberedValue(policySlot);
            }
            composer_.endGroup(false);
            AnimatedContentMeasurePolicy measurePolicy = (AnimatedContentMeasurePolicy) policySlot;
            composer_.startReplaceableGroup(-1323940314);
            Density density = (Density) composer_.consume(CompositionLocalsKt.LocalDensity);
            LayoutDirection direction = (LayoutDirection) composer_.consume(CompositionLocalsKt.LocalLayoutDirection);
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer_.consume(CompositionLocalsKt.LocalViewConfiguration);
            ComposeUiNode.COMPANION.getClass();
            LayoutNode.Factory factory = ComposeUiNode.Companion.Constructor;
            ComposableLambda materializer = LayoutKt.materializerOf(layoutModifier);
            // A composer whose applier is not an Applier cannot host a layout node; invalidApplier
            // is called and the method throws.
            if (!(composer_.applier instanceof Applier)) {
                Composables.invalidApplier();
                throw null;
            }
            composer_.startNode();
            // A new LayoutNode is created on first insertion; otherwise the existing node is
            // reused and only its properties are updated.
            if (composer_.inserting) {
                composer_.createNode(factory);
            } else {
                composer_.useNode();
            }
            composer_.reusing = false;
            // Measure policy, density, layout direction and view configuration are pushed into the
            // node; Updater.set only applies a value that differs from the stored one.
            Updater.set(composer_, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy);
            Updater.set(composer_, density, ComposeUiNode.Companion.SetDensity);
            Updater.set(composer_, direction, ComposeUiNode.Companion.SetLayoutDirection);
            Updater.set(composer_, viewConfiguration, ComposeUiNode.Companion.SetViewConfiguration);
            materializer.invoke(new ComposeContext(composer_), composer_, Integer.valueOf(0));
            composer_.startReplaceableGroup(2058660585);
            composer_.startReplaceableGroup(-441512234);
            // Visible states are composed in list order, each in a movable group keyed by its
            // content key, so a state keeps its composition when its position in the list changes.
            // States with no map entry are skipped.
            ListIterator iterator = currentlyVisible.listIterator();
            while (true) {
                ModCountListIterator cursor = (ModCountListIterator) iterator;
                if (!cursor.hasNext()) {
                    break;
                }
                Object item = cursor.next();
                composer_.startMovableGroup(-1739564366, currentContentKey.invoke(item));
                Function2 itemContent = (Function2) contentMap.get(item);
                if (itemContent != null) {
                    itemContent.invoke(composer_, 0);
                }
                composer_.endGroup(false);
            }
            composer_.endGroup(false);
            composer_.endGroup(false);
            // endGroup(true) closes the layout node group opened by startNode.
            composer_.endGroup(true);
            composer_.endGroup(false);
            ComposerKt.Marker endMarker = ComposerKt.MARKER;
        } else {
            composer_.skipToGroupEnd();
        }
        // A non-null restart scope means this call read state that can invalidate it; the lambda
        // lets the runtime recompose just this function.
        InvalidatableScope restartScope = composer_.endRestartGroup();
        if (restartScope != null) {
            Modifier2 restartModifier = currentModifier;
            Function1 restartSpec = currentTransitionSpec;
            Alignment restartAlignment = currentAlignment;
            Function1 restartKey = currentContentKey;
            // Re-invokes this composable on recomposition
            final class Restart extends Lambda implements Function2 {
                public Restart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    Composer restartComposer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    // The restart passes the resolved values, the original content, the caller's
                    // changed flags with bit 0 set, and the same defaults, so the defaults are
                    // applied again on restart.
                    AnimatedContentKt.AnimatedContent(animatedContent, restartModifier, restartSpec, restartAlignment, restartKey, content,
                            restartComposer, changed | 1, defaults);
                    return Unit.INSTANCE;
                }
            }
            restartScope.content = new Restart();
        }
    }
}
