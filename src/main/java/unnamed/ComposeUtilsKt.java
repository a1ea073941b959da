/*
 * Composable helpers written in the Compose calling convention. a() resolves defaulted arguments,
 * draws a surface through Surfaces.render and gives it a content lambda that calls b(). b() builds
 * a SubcomposeMeasureBlock from its seven inputs and lays it out with SubcomposeLayouts.layout.
 * Both methods encode per-argument state in the int changed and in a computed dirty: three bits
 * per argument starting at bit 1, with bit 0 set on restarts. Each method stores a restart block
 * on the scope from r.X() so the call can be repeated with the same arguments. defaultContentColor
 * lazily yields null from NullContentProvider.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.LazyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComposeUtilsKt {
    public static final float defaultPadding = 16;
    public static final Lazy defaultContentColor = LazyKt.lazy(NullContentProvider.INSTANCE);

    // bit flags in "dirty" record which arguments changed or fall back to defaults
    public static final void a(Modifier2 modifier, Function2<? super Composer, ? super Integer, Unit> leadingContent,
                               Function2<? super Composer, ? super Integer, Unit> widthProvider,
                               Function2<? super Composer, ? super Integer, Unit> trailingContent,
                               Function2<? super Composer, ? super Integer, Unit> heightProvider,
                               int position, long color, long contentColor, InsetsProvider windowInsets,
                               Function3<? super SizeMetrics, ? super Composer, ? super Integer, Unit> content,
                               Composer composer, int changed, int defaults) {
        // dirty starts as the caller's bits, and any slot the caller left at 0 is filled below. An
        // argument gets code 2 in its slot when the composer check returns false, 4 when it
        // returns true, and 6 when the argument is defaulted. For example, modifier uses bits 1-3
        // and so gets 2, 4 or 6, while leadingContent uses bits 4-6 and gets 16, 32 or 48.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(content, "content");
        ComposerImpl r = composer.r(-1219521777);

        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (r.J(modifier) ? 4 : 2) | changed;
        }
        int leadingDefault = defaults & 2;
        if (leadingDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= r.l(leadingContent) ? 32 : 16;
        }
        int widthDefault = defaults & 4;
        Function2 width;
        if (widthDefault != 0) {
            dirty |= 0x180;
            width = widthProvider;
        } else if ((changed & 0x380) == 0) {
            width = widthProvider;
            dirty |= r.l(widthProvider) ? 256 : 128;
        } else {
            width = widthProvider;
        }
        int trailingDefault = defaults & 8;
        if (trailingDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= r.l(trailingContent) ? 2048 : 1024;
        }
        int heightDefault = defaults & 0x10;
        Function2 height;
        if (heightDefault != 0) {
            dirty |= 0x6000;
            height = heightProvider;
        } else if ((0xe000 & changed) == 0) {
            height = heightProvider;
            dirty |= r.l(heightProvider) ? 16384 : 8192;
        } else {
            height = heightProvider;
        }
        int positionDefault = defaults & 0x20;
        if (positionDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= r.i(position) ? 131072 : 65536;
        }
        if ((changed & 0x380000) == 0) {
            // For color, contentColor and windowInsets, a defaulted argument skips the composer
            // check and gets the false-result code (524288 for color). The default branch further
            // down computes the real value and then clears the slot.
            dirty |= (defaults & 0x40) == 0 && r.j(color) ? 1048576 : 524288;
        }
        if ((changed & 0x1c00000) == 0) {
            dirty |= (defaults & 0x80) == 0 && r.j(contentColor) ? 8388608 : 4194304;
        }
        if ((0xe000000 & changed) == 0) {
            dirty |= (defaults & 0x100) == 0 && r.J(windowInsets) ? 67108864 : 33554432;
        }
        int contentBits;
        if ((defaults & 0x200) != 0) {
            // 805306368 is 0x30000000, the default code 6 in content's slot at bits 28-30;
            // 536870912 and 268435456 are codes 4 and 2 in that slot.
            contentBits = 805306368;
            dirty |= contentBits;
        } else if ((0x70000000 & changed) == 0) {
            contentBits = r.l(content) ? 536870912 : 268435456;
            dirty |= contentBits;
        }
        Modifier2 actualModifier;
        Function2 leading;
        Function2 trailing;
        InsetsProvider actualInsets;
        // This branch keeps every argument as passed and builds nothing. It is taken only when bit
        // 0 is clear and, in each of the ten slots, the low bit is set and the high bit is clear;
        // the mask ignores the middle bit. Codes 2 and 6 pass that test, while 4 and 0 fail it,
        // and r.u() must also return true.
        if ((0x5b6db6db & dirty) == 306783378 && r.u()) {
            r.y();
            actualModifier = modifier;
            leading = leadingContent;
            trailing = trailingContent;
            actualInsets = windowInsets;
        } else {
            r.w0();

            // With bit 0 set and r.b0() false, defaults are not resolved again, because the
            // restart block passes back the values already resolved. Only the dirty slots of a
            // defaulted color, contentColor or windowInsets are cleared to 0 here.
            if ((changed & 1) != 0 && !r.b0()) {
                r.y();

                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    dirty &= 0xfe3fffff;
                }
                actualModifier = modifier;
                leading = leadingContent;
                dirty = (defaults & 0x100) != 0 ? dirty & 0xf1ffffff : dirty;
                trailing = trailingContent;
                actualInsets = windowInsets;
            } else {
                // Otherwise each defaulted argument is replaced: modifier by EmptyModifier, the
                // four slot lambdas by their DefaultSlots counterparts, and position by 1.
                if (modifierDefault != 0) {
                    actualModifier = Modifier2.EmptyModifier.INSTANCE;
                } else {
                    actualModifier = modifier;
                }

                if (leadingDefault != 0) {
                    leading = DefaultSlots.defaultLeading;
                } else {
                    leading = leadingContent;
                }

                if (widthDefault != 0) {
                    width = DefaultSlots.defaultWidth;
                }

                if (trailingDefault != 0) {
                    trailing = DefaultSlots.defaultTrailing;
                } else {
                    trailing = trailingContent;
                }

                if (heightDefault != 0) {
                    height = DefaultSlots.defaultHeight;
                }

                if (positionDefault != 0) {
                    position = 1;
                }

                // A defaulted color comes from baseColor() of the ColorPalette read through
                // ColorPalettes.localPalette. A defaulted contentColor is derived from that color,
                // so this step must run first, and each slot is cleared once its value is
                // computed.
                if ((defaults & 0x40) != 0) {
                    ComposerConstants.ComposerConstantsKey key = ComposerConstants.key;

                    color = ((ColorPalette) r.F(ColorPalettes.localPalette)).baseColor();
                    dirty &= ~0x380000;
                }

                if ((defaults & 0x80) != 0) {
                    contentColor = ColorPalettes.contentColor(color, r);
                    dirty &= 0xfe3fffff;
                }

                if ((defaults & 0x100) != 0) {
                    r.e(757124140);
                    ComposerConstants.ComposerConstantsKey key2 = ComposerConstants.key;
                    actualInsets = ReadCallback.defaultInsets(r);
                    r.U(false);
                    dirty &= 0xf1ffffff;
                } else {
                    actualInsets = windowInsets;
                }
            }

            r.V();
            ComposerConstants.ComposerConstantsKey key = ComposerConstants.key;
            // These final copies let the local ContentLambda capture the resolved values.
            final int slotPosition = position;
            final int slotDirty = dirty;
            final InsetsProvider slotInsets = actualInsets;
            final Function2 slotLeading = leading;
            final Function2 slotTrailing = trailing;
            final Function2 slotHeight = height;
            final Function2 slotWidth = width;
            final class ContentLambda extends Lambda implements Function2 {
                public ContentLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    Composer innerComposer = (Composer) o;
                    // This is the same test as the outer shortcut, applied to the lambda's own
                    // int: bit 1 must be set and bits 0 and 3 clear.
                    if ((((Number) o1).intValue() & 0xb) == 2 && innerComposer.u()) {
                        innerComposer.y();
                    } else {
                        ComposerConstants.ComposerConstantsKey innerKey = ComposerConstants.key;
                        int flags = slotDirty;
                        // This moves each slot from a()'s dirty layout into b()'s parameter order.
                        // position shifts from bits 16-18 right by 15 to bits 1-3, content from
                        // 28-30 right by 21 to 7-9, windowInsets from 25-27 right by 9 to 16-18,
                        // and width from 7-9 left by 12 to 19-21. leading, trailing and height
                        // keep bits 4-6, 10-12 and 13-15.
                        ComposeUtilsKt.b(slotPosition, slotLeading, content, slotTrailing, slotHeight, slotInsets,
                                slotWidth, innerComposer,
                                flags >> 15 & 0xe | flags & 0x70 | flags >> 21 & 0x380 | flags & 0x1c00 | 0xe000 & flags
                                | flags >> 9 & 0x70000 | flags << 12 & 0x380000);
                    }
                    return Unit.INSTANCE;
                }
            }
            StoredLambda lambda = StoredLambdas.create(r, -1979205334, new ContentLambda());
            // Shifting by 12 moves color's slot from bits 19-21 to 7-9 and contentColor's from
            // 22-24 to 10-12. modifier's slot stays at bits 1-3, and 0xc00000 adds a fixed code in
            // a higher slot.
            int shifted = dirty >> 12;
            Surfaces.render(actualModifier, null, color, contentColor, lambda, r,
                    shifted & 0x380 | (dirty & 0xe | 0xc00000) | shifted & 0x1c00, 114);
        }

        // When r.X() returns a scope, its restartBlock calls a() again with the resolved arguments
        // and the original defaults mask, passing changed | 1 through ChangedFlags.update.
        ScopeState scope = r.X();

        if (scope != null) {
            final Modifier2 restartModifier = actualModifier;
            final Function2 restartLeading = leading;
            final Function2 restartWidth = width;
            final Function2 restartTrailing = trailing;
            final Function2 restartHeight = height;
            final int restartPosition = position;
            final long restartColor = color;
            final long restartContentColor = contentColor;
            final InsetsProvider restartInsets = actualInsets;
            final class RestartLambda extends Lambda implements Function2 {
                public RestartLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    Composer innerComposer = (Composer) o;
                    ((Number) o1).intValue();
                    ComposeUtilsKt.a(restartModifier, restartLeading, restartWidth, restartTrailing, restartHeight,
                            restartPosition, restartColor, restartContentColor, restartInsets, content, innerComposer,
                            ChangedFlags.update(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.restartBlock = new RestartLambda();
        }
    }

    /**
     * Builds dirty for seven arguments the same way a() does, with r.i for position and r.l or r.J
     * for the rest, but has no defaults mask.
     */
    public static final void b(int position, Function2 leadingContent, Function3 contentProvider, Function2 trailingContent, Function2 heightProvider, InsetsProvider insetsProvider, Function2 widthProvider, Composer composer, int changed) {
        ComposerImpl r = composer.r(-975511942);

        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (r.i(position) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x70) == 0) {
            dirty |= r.l(leadingContent) ? 32 : 16;
        }

        if ((changed & 0x380) == 0) {
            dirty |= r.l(contentProvider) ? 256 : 128;
        }

        if ((changed & 0x1c00) == 0) {
            dirty |= r.l(trailingContent) ? 2048 : 1024;
        }

        if ((0xe000 & changed) == 0) {
            dirty |= r.l(heightProvider) ? 16384 : 8192;
        }

        if ((0x70000 & changed) == 0) {
            dirty |= r.J(insetsProvider) ? 131072 : 65536;
        }

        int flags = (0x380000 & changed) == 0 ? dirty | (r.l(widthProvider) ? 1048576 : 524288) : dirty;

        // 0x2db6db and 599186 (0x92492) apply the same test as in a(), low bit set and high bit
        // clear, to bit 0 and seven slots.
        if ((0x2db6db & flags) == 599186 && r.u()) {
            r.y();
        } else {
            ComposerConstants.ComposerConstantsKey key = ComposerConstants.key;
            Object[] objArr = {leadingContent, trailingContent, insetsProvider, heightProvider, new FabPosition(position), widthProvider, contentProvider};

            r.e(-568225417);
            boolean anyChanged = false;
            // Using |= rather than || makes r.J run for all seven values in order, even after one
            // of them returns true.
            for (int index = 0; index < 7; index++) {
                anyChanged |= r.J(objArr[index]);
            }

            // The object from r.e0() is reused unless some r.J call returned true or nothing has
            // been stored yet (Composer.Empty.INSTANCE). In those cases a new
            // SubcomposeMeasureBlock is built from the current arguments and handed to r.I0.
            Object rememberResult = r.e0();
            if (anyChanged || rememberResult == Composer.Empty.INSTANCE) {
                SubcomposeMeasureBlock callBlock = new SubcomposeMeasureBlock(position, flags, insetsProvider, leadingContent, trailingContent, heightProvider, widthProvider, contentProvider);
                r.I0(callBlock);
                rememberResult = callBlock;
            }

            r.U(false);

            SubcomposeLayouts.layout((Function2) rememberResult, null, 0, r, 1);
            ComposerConstants.ComposerConstantsKey key2 = ComposerConstants.key;
        }

        ScopeState scope = r.X();

        if (scope != null) {
            // Unlike in a(), this restart block receives the original changed value unmodified.
            scope.restartBlock = new LayoutRestartBlock(position, changed, insetsProvider, leadingContent, trailingContent, heightProvider, widthProvider, contentProvider);
        }
    }
}
