/*
 * Renders a vector group tree in Compose, and lets a map of property resolvers keyed by node name
 * override each node's values. renderGroup opens a restart group and uses the changed and default
 * bit flags to decide whether it can skip. Otherwise it walks the group's children: paths go to
 * VectorNodes.path, and sub-groups go to VectorNodes.group with a content lambda that recurses
 * into renderGroup with the same map. After the restart group closes, a restart block is stored
 * that calls renderGroup again with the same arguments.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class GroupRenderer {
    public static final void renderGroup(GroupNode group, Map<String, ? extends PropertyResolver> map, UiComposer composer, int changed, int defaultFlags) {
        int changedBits = changed;
        UiComposerImpl composerImpl = composer.startRestartGroup(-446179233);
        // Bit 1 of defaultFlags sets the group's change bits to 6. When the caller left bits 1 to
        // 3 of changed clear, the composer is asked instead: 4 if the group changed, 2 if it did
        // not.
        if ((defaultFlags & 1) != 0) {
            changedBits = changed | 6;
        } else if ((changed & 14) == 0) {
            changedBits = (composerImpl.changed(group) ? 4 : 2) | changed;
        }
        // Bit 2 of defaultFlags means the map argument is defaulted and replaced by EmptyValueMap
        // below.
        int mapDefault = defaultFlags & 2;
        Map resolvedMap;
        // Skipping needs a defaulted map, masked bits equal to 18 and a skipping composer;
        // otherwise the body runs. For example, changedBits 2 with the map defaulted becomes 18
        // after OR 16, and 18 & 91 is 18, so a skipping composer skips.
        if (mapDefault != 2 || ((mapDefault != 0 ? changedBits | 16 : changedBits) & 91) != 18 || !composerImpl.isSkipping()) {
            if (mapDefault != 0) {
                resolvedMap = EmptyValueMap.INSTANCE;
            } else {
                resolvedMap = map;
            }
            ComposerConstants.Marker marker = ComposerConstants.MARKER;
            for (VectorElement element : group.children) {
                if (element instanceof PathNode) {
                    // Each branch opens its own replaceable group key, so paths, sub-groups and
                    // other children stay distinct across recompositions. Unknown child types
                    // still open and close an empty group.
                    composerImpl.startReplaceableGroup(-326285735);
                    PathNode pathNode = (PathNode) element;
                    // A missing entry falls back to a resolver that returns every default
                    // unchanged, so unmapped paths draw with their own values.
                    PropertyResolver resolver = (PropertyResolver) resolvedMap.get(pathNode.name);
                    if (resolver == null) {
                        resolver = new PropertyResolver() {
                            @Override
                            public final Object resolve(AnimationProperty property, Object defaultValue) {
                                return defaultValue;
                            }
                        };
                    }
                    // Numeric properties come back as Object and are cast to Number, then narrowed
                    // to float. A resolver must return a Number for alpha, elevation, corner,
                    // height, spacing and width, or the cast throws.
                    VectorNodes.path(resolver.resolve(AnimationProperty.PathProperty.INSTANCE, pathNode.path), pathNode.pathStyle, pathNode.name, resolver.resolve(AnimationProperty.BackgroundColorProperty.INSTANCE, pathNode.backgroundColor), ((Number) resolver.resolve(AnimationProperty.AlphaProperty.INSTANCE, pathNode.alpha)).floatValue(), resolver.resolve(AnimationProperty.ForegroundColorProperty.INSTANCE, pathNode.foregroundColor), ((Number) resolver.resolve(AnimationProperty.ElevationProperty.INSTANCE, pathNode.elevation)).floatValue(), ((Number) resolver.resolve(AnimationProperty.CornerProperty.INSTANCE, pathNode.corner)).floatValue(), pathNode.lineCap, pathNode.lineJoin, pathNode.miterLimit, ((Number) resolver.resolve(AnimationProperty.HeightProperty.INSTANCE, pathNode.height)).floatValue(), ((Number) resolver.resolve(AnimationProperty.SpacingProperty.INSTANCE, pathNode.spacing)).floatValue(), ((Number) resolver.resolve(AnimationProperty.WidthProperty.INSTANCE, pathNode.width)).floatValue(), composerImpl, 8, 0, 0);
                    composerImpl.endGroup(false);
                } else if (element instanceof GroupNode) {
                    composerImpl.startReplaceableGroup(-326283877);
                    final GroupNode childGroup = (GroupNode) element;
                    PropertyResolver resolver2 = (PropertyResolver) resolvedMap.get(childGroup.name);
                    if (resolver2 == null) {
                        resolver2 = new PropertyResolver() {
                            @Override
                            public final Object resolve(AnimationProperty property, Object defaultValue) {
                                return defaultValue;
                            }
                        };
                    }
                    String str = childGroup.name;
                    float floatValue = ((Number) resolver2.resolve(AnimationProperty.ScaleYProperty.INSTANCE, childGroup.scaleY)).floatValue();
                    float floatValue2 = ((Number) resolver2.resolve(AnimationProperty.TranslationXProperty.INSTANCE, childGroup.translationX)).floatValue();
                    float floatValue3 = ((Number) resolver2.resolve(AnimationProperty.TranslationYProperty.INSTANCE, childGroup.translationY)).floatValue();
                    float floatValue4 = ((Number) resolver2.resolve(AnimationProperty.StrokeProperty.INSTANCE, childGroup.stroke)).floatValue();
                    float floatValue5 = ((Number) resolver2.resolve(AnimationProperty.OffsetProperty.INSTANCE, childGroup.offset)).floatValue();
                    // The resolved map is captured for the content lambda, so nested groups look
                    // up resolvers in the same map by their own names.
                    final Map childMap = resolvedMap;
                    // renders the child group's content
                    final class GroupContent extends Lambda implements Function2 {
                        public GroupContent() {
                            super(2);
                        }

                        @Override
                        public final Object invoke(Object obj, Object obj2) {
                            UiComposer composer2 = (UiComposer) obj;
                            // When the changed argument masked with 11 equals 2 and the composer
                            // is skipping, the subtree is skipped.
                            if ((((Number) obj2).intValue() & 11) == 2 && composer2.isSkipping()) {
                                composer2.skipToGroupEnd();
                            } else {
                                ComposerConstants.Marker innerMarker = ComposerConstants.MARKER;
                                // The recursion passes changed 64 and defaultFlags 0, so the
                                // captured map is used as given.
                                GroupRenderer.renderGroup(childGroup, childMap, composer2, 64, 0);
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    VectorNodes.group(str, floatValue, ((Number) resolver2.resolve(AnimationProperty.RotationProperty.INSTANCE, childGroup.rotation)).floatValue(), ((Number) resolver2.resolve(AnimationProperty.ScaleXProperty.INSTANCE, childGroup.scaleX)).floatValue(), floatValue2, floatValue3, floatValue4, floatValue5, resolver2.resolve(AnimationProperty.PathProperty.INSTANCE, childGroup.path), ComposableLambdas.create(composerImpl, 1450046638, new GroupContent()), composerImpl, 939524096, 0);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceableGroup(-326282407);
                    composerImpl.endGroup(false);
                }
            }
            ComposerConstants.Marker endMarker = ComposerConstants.MARKER;
        } else {
            // On the skip path the map argument becomes resolvedMap, so the restart block below
            // still has a map to pass.
            composerImpl.skipToGroupEnd();
            resolvedMap = map;
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        // Without a restart scope nothing can re-run this group, so no block is stored.
        if (restartScope != null) {
            final Map restartMap = resolvedMap;
            // re-runs this group with the same arguments
            final class RestartBlock extends Lambda implements Function2 {
                public RestartBlock() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    UiComposer composer2 = (UiComposer) obj;
                    // The lowest bit is set on the original changed before ChangedFlags.update,
                    // and defaultFlags is passed unchanged, so a restart repeats the same default
                    // choices.
                    int updatedFlags = ChangedFlags.update(changed | 1);
                    GroupRenderer.renderGroup(group, restartMap, composer2, updatedFlags, defaultFlags);
                    return Unit.INSTANCE;
                }
            }
            restartScope.updateBlock = new RestartBlock();
        }
    }
}
