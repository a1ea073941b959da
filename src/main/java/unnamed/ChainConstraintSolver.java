/*
 * Turns a container's horizontal or vertical widget chains into linear equations and inequalities
 * on a ConstraintSystem. For each ChainHead it first analyzes the chain, walking mutually linked
 * widgets to cache the first and last visible widgets, the match-constraint widgets, the weights
 * and the head that supplies style and bias; the defined flag stops later calls from repeating
 * that walk. Then, for chains picked by the widgets filter, it adds begin-anchor constraints,
 * wrap-content bounds, size ratios between weighted match-constraint widgets, and the placement
 * for the head's spread, spread-inside or packed style.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainConstraintSolver {
    /**
     * widgets narrows the work: null handles every chain of the chosen orientation, otherwise only
     * chains whose first widget is in the list get constraints, though analysis still runs for
     * every head. The container's chain arrays and counts must already be filled in.
     */
    public static void applyChainConstraints(ConstraintContainer container, ConstraintSystem system, ArrayList<ConstraintWidget> widgets, int orientation) {
        int offset;
        int chainsSize;
        ChainHead[] chainsArray;
        // Orientation 0 picks horizontal chains and anchor slots 0 and 1; any other value picks
        // vertical chains and slots 2 and 3, since each widget's anchors array keeps a begin and
        // end pair per orientation.
        if (orientation == 0) {
            chainsSize = container.horizontalChainCount;
            chainsArray = container.horizontalChains;
            offset = 0;
        } else {
            chainsSize = container.verticalChainCount;
            chainsArray = container.verticalChains;
            offset = 2;
        }
        for (int chainIndex = 0; chainIndex < chainsSize; chainIndex++) {
            ChainHead chain = chainsArray[chainIndex];
            boolean defined = chain.defined;
            ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
            ConstraintWidget first = chain.first;
            // Set only by the final spread centering step; it is declared per chain, so no value
            // carries over from one chain to the next.
            SolverVariable lastTargetVariable = null;
            // Analysis uses the head's own orientation rather than the argument, and runs only
            // while defined is false; after that the cached first, last, visible, match and weight
            // fields are reused unchanged.
            if (!defined) {
                // Walk the chain once and collect its visible and match-constraint widgets
                int chainOrientation = chain.orientation;
                int anchorOffset = chainOrientation * 2;
                ConstraintWidget widget = first;
                ConstraintWidget previous = widget;
                boolean done = false;
                while (!done) {
                    // Every widget, gone or not, is counted, and widgetsCount is later compared
                    // with matchCount to detect chains made only of match-constraint widgets.
                    // Counters and totals are added to rather than reset, so the head must start
                    // with them at zero.
                    chain.widgetsCount++;
                    // Links are cleared before relinking so no widget keeps a successor from an
                    // earlier layout; the predecessor sets its link again below, and the last
                    // widget keeps null, which ends later traversals.
                    widget.nextChainWidget[chainOrientation] = null;
                    widget.nextMatchConstraintsWidget[chainOrientation] = null;
                    int visibility = widget.visibility;
                    ConstraintAnchor[] anchors = widget.anchors;
                    // visibility 8 means the widget is gone
                    if (visibility != 8) {
                        widget.getLength(chainOrientation);
                        anchors[anchorOffset].getMargin();
                        int endOffset = anchorOffset + 1;
                        anchors[endOffset].getMargin();
                        anchors[anchorOffset].getMargin();
                        anchors[endOffset].getMargin();
                        // firstVisible is the first non-gone widget and lastVisible ends up as the
                        // final non-gone one; both stay null if every widget is gone.
                        if (chain.firstVisible == null) {
                            chain.firstVisible = widget;
                        }
                        chain.lastVisible = widget;
                        ConstraintWidget.DimensionBehaviour behaviour = widget.dimensionBehaviour[chainOrientation];
                        if (behaviour == matchConstraint) {
                            int matchDefault = widget.matchConstraintDefault[chainOrientation];
                            // Match-constraint defaults 0, 2 and 3 count toward matchCount and
                            // totalWeight, but only 0 and 3 join weightedMatchConstraints; any
                            // other default adds nothing to this bookkeeping.
                            if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                chain.matchCount++;
                                float weight = widget.weight[chainOrientation];
                                // Only positive weights add to totalWeight: weights 2, -1 and 3
                                // give 5.
                                if (weight > 0.0F) {
                                    chain.totalWeight += weight;
                                }
                                if (widget.visibility != 8 && behaviour == matchConstraint && (matchDefault == 0 || matchDefault == 3)) {
                                    // A negative weight sets hasUndefinedWeights, zero or more
                                    // sets hasDefinedWeights; a chain with both kinds gets
                                    // hasComplexWeights after the walk.
                                    if (weight < 0.0F) {
                                        chain.hasUndefinedWeights = true;
                                    } else {
                                        chain.hasDefinedWeights = true;
                                    }
                                    if (chain.weightedMatchConstraints == null) {
                                        chain.weightedMatchConstraints = new ArrayList<>();
                                    }
                                    chain.weightedMatchConstraints.add(widget);
                                }
                                if (chain.firstMatchConstraint == null) {
                                    chain.firstMatchConstraint = widget;
                                }
                                // Match widgets are chained in order through
                                // nextMatchConstraintsWidget, from firstMatchConstraint to
                                // lastMatchConstraint.
                                ConstraintWidget lastMatch = chain.lastMatchConstraint;
                                if (lastMatch != null) {
                                    lastMatch.nextMatchConstraintsWidget[chainOrientation] = widget;
                                }
                                chain.lastMatchConstraint = widget;
                            }
                        }
                    }
                    // previous equals widget only on the first pass, which keeps the first widget
                    // from linking to itself; every later widget, gone ones included, is linked
                    // from its predecessor.
                    if (previous != widget) {
                        previous.nextChainWidget[chainOrientation] = widget;
                    }
                    // The chain goes on only when the link runs both ways: this widget's end must
                    // target a widget whose begin anchor targets an anchor owned by this widget.
                    // For example, A.end to B.begin plus B.begin back to A.end continues to B,
                    // while B.begin aimed at the container makes A the last widget.
                    ConstraintAnchor endTarget = anchors[anchorOffset + 1].target;
                    ConstraintWidget next;
                    if (endTarget != null) {
                        next = endTarget.owner;
                        ConstraintAnchor nextBeginTarget = next.anchors[anchorOffset].target;
                        if (nextBeginTarget == null || nextBeginTarget.owner != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    // At the end next is set to widget, so the loop leaves widget on the last
                    // chain member, which is stored as chain.last.
                    if (next == null) {
                        next = widget;
                        done = true;
                    }
                    previous = widget;
                    widget = next;
                }
                ConstraintWidget firstVisibleWidget = chain.firstVisible;
                if (firstVisibleWidget != null) {
                    firstVisibleWidget.anchors[anchorOffset].getMargin();
                }
                ConstraintWidget lastVisibleWidget = chain.lastVisible;
                if (lastVisibleWidget != null) {
                    anchorOffset++;
                    lastVisibleWidget.anchors[anchorOffset].getMargin();
                }
                chain.last = widget;
                // For horizontal right-to-left chains the head, whose style and bias are read
                // later, is the last widget; otherwise it is the first.
                if (chainOrientation == 0 && chain.isRtl) {
                    chain.head = widget;
                } else {
                    chain.head = first;
                }
                chain.hasComplexWeights = chain.hasDefinedWeights && chain.hasUndefinedWeights;
            }
            // Set even when analysis was skipped, so later calls skip the walk while it stays
            // true.
            chain.defined = true;
            if (widgets == null || widgets.contains(first)) {
                ConstraintWidget last = chain.last;
                ConstraintWidget firstVisible = chain.firstVisible;
                ConstraintWidget lastVisible = chain.lastVisible;
                ConstraintWidget head = chain.head;
                float totalWeight = chain.totalWeight;
                // With a wrap-content container, widgets are held at or after the container's
                // begin, and the container's end at or after the last widget's end.
                boolean isWrapContent = container.dimensionBehaviour[orientation] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                // chain styles: 0 spread, 1 spread inside, 2 packed
                boolean isChainSpreadInside;
                boolean isChainSpread;
                boolean isChainPacked;
                // Style comes from the head, so right-to-left horizontal chains use the last
                // widget's style. A value outside 0 to 2 leaves all three flags false, and then
                // placement below happens only when a single widget is visible.
                if (orientation == 0) {
                    int style = head.horizontalChainStyle;
                    isChainSpread = style == 0;
                    isChainSpreadInside = style == 1;
                    isChainPacked = style == 2;
                } else {
                    int style = head.verticalChainStyle;
                    isChainSpread = style == 0;
                    isChainSpreadInside = style == 1;
                    isChainPacked = style == 2;
                }
                ConstraintWidget widget = first;
                boolean done = false;
                ConstraintAnchor[] containerAnchors;
                // Second walk over the whole chain, gone widgets included, using the same two-way
                // link test but with the offset from the orientation argument; it adds each
                // widget's begin constraints.
                while (true) {
                    containerAnchors = container.anchors;
                    if (done) {
                        break;
                    }
                    ConstraintAnchor begin = widget.anchors[offset];
                    // Default equality strength is 1 for packed chains and 4 otherwise; packed
                    // widgets other than the first and first visible get 8, and a non-packed
                    // spread-only match widget with an attached begin gets 5.
                    int strength = isChainPacked ? 1 : 4;
                    int margin = begin.getMargin();
                    boolean isSpreadOnly = widget.dimensionBehaviour[orientation] == matchConstraint && widget.matchConstraintDefault[orientation] == 0;
                    ConstraintAnchor beginTarget = begin.target;
                    // For widgets after the first, the margin on the anchor being targeted adds to
                    // this begin margin: 8 plus 4 gives a gap of 12.
                    if (beginTarget != null && widget != first) {
                        margin = beginTarget.getMargin() + margin;
                    }
                    if (isChainPacked && widget != first && widget != firstVisible) {
                        strength = 8;
                    }
                    ConstraintAnchor target = begin.target;
                    if (target != null) {
                        // The begin must not fall before its target plus margin; this lower bound
                        // has strength 6 for the first visible widget and 8 for the others,
                        // alongside the equality added next.
                        if (widget == firstVisible) {
                            system.addGreaterThan(begin.variable, target.variable, margin, 6);
                        } else {
                            system.addGreaterThan(begin.variable, target.variable, margin, 8);
                        }
                        if (isSpreadOnly && !isChainPacked) {
                            strength = 5;
                        }
                        // A first visible widget in a packed chain that sits in a barrier for this
                        // orientation gets strength 5 instead.
                        int equalityStrength = widget == firstVisible && isChainPacked && widget.inBarrier[orientation] ? 5 : strength;
                        system.addEquality(begin.variable, begin.target.variable, margin, equalityStrength);
                    }
                    ConstraintAnchor[] widgetAnchors = widget.anchors;
                    if (isWrapContent) {
                        if (widget.visibility != 8 && widget.dimensionBehaviour[orientation] == matchConstraint) {
                            system.addGreaterThan(widgetAnchors[offset + 1].variable, widgetAnchors[offset].variable, 0, 5);
                        }
                        system.addGreaterThan(widgetAnchors[offset].variable, containerAnchors[offset].variable, 0, 8);
                    }
                    // The same two-way link test as the analysis walk decides whether the walk
                    // goes on.
                    ConstraintAnchor endTarget = widgetAnchors[offset + 1].target;
                    ConstraintWidget next;
                    if (endTarget != null) {
                        next = endTarget.owner;
                        ConstraintAnchor nextBeginTarget = next.anchors[offset].target;
                        if (nextBeginTarget == null || nextBeginTarget.owner != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next != null) {
                        widget = next;
                    } else {
                        done = true;
                    }
                }
                // Closing constraints for the chain end apply only when the last widget's end is
                // attached. Margins are negated because the end lies before its target: margin 8
                // keeps the end at or below target minus 8.
                if (lastVisible != null) {
                    ConstraintAnchor[] lastAnchors = last.anchors;
                    int endIndex = offset + 1;
                    if (lastAnchors[endIndex].target != null) {
                        ConstraintAnchor end = lastVisible.anchors[endIndex];
                        // A last visible spread-only match widget attached to the container in a
                        // non-packed chain is pulled to it at strength 5; in a packed chain an end
                        // attached to the container gets strength 4.
                        if (lastVisible.dimensionBehaviour[orientation] == matchConstraint && lastVisible.matchConstraintDefault[orientation] == 0 && !isChainPacked && end.target.owner == container) {
                            system.addEquality(end.variable, end.target.variable, -end.getMargin(), 5);
                        } else if (isChainPacked) {
                            ConstraintAnchor endTarget = end.target;
                            if (endTarget.owner == container) {
                                system.addEquality(end.variable, endTarget.variable, -end.getMargin(), 4);
                            }
                        }
                        system.addLowerThan(end.variable, last.anchors[endIndex].target.variable, -end.getMargin(), 6);
                    }
                }
                // The container end must reach at least the last widget's end plus its margin.
                if (isWrapContent) {
                    int endIndex = offset + 1;
                    SolverVariable containerEnd = containerAnchors[endIndex].variable;
                    ConstraintAnchor lastEnd = last.anchors[endIndex];
                    system.addGreaterThan(containerEnd, lastEnd.variable, lastEnd.getMargin(), 8);
                }
                // Sizes of weighted match widgets are tied pairwise, each to the previous weighted
                // one; with fewer than two such widgets nothing is added.
                ArrayList<ConstraintWidget> matchWidgets = chain.weightedMatchConstraints;
                if (matchWidgets != null) {
                    int count = matchWidgets.size();
                    if (count > 1) {
                        // When all weights are undefined, totalWeight becomes matchCount and each
                        // such widget counts as weight 1 below, so they share space equally.
                        if (chain.hasUndefinedWeights && !chain.hasComplexWeights) {
                            totalWeight = chain.matchCount;
                        }
                        ConstraintWidget lastMatch = null;
                        float lastWeight = 0.0F;
                        for (int index = 0; index < count; index++) {
                            ConstraintWidget match = matchWidgets.get(index);
                            float weight = match.weight[orientation];
                            ConstraintAnchor[] matchAnchors = match.anchors;
                            // With both defined and undefined weights present, undefined widgets
                            // are held to zero size at strength 4 and skipped, so they never
                            // become lastMatch.
                            if (weight < 0.0F) {
                                if (chain.hasComplexWeights) {
                                    system.addEquality(matchAnchors[offset + 1].variable, matchAnchors[offset].variable, 0, 4);
                                    continue;
                                }
                                weight = 1.0F;
                            }
                            // Zero weight pins the widget to zero size at strength 8 and leaves
                            // lastMatch unchanged, so the next weighted widget pairs with the one
                            // before.
                            if (weight == 0.0F) {
                                system.addEquality(matchAnchors[offset + 1].variable, matchAnchors[offset].variable, 0, 8);
                            } else {
                                if (lastMatch != null) {
                                    ConstraintAnchor[] lastMatchAnchors = lastMatch.anchors;
                                    SolverVariable begin = lastMatchAnchors[offset].variable;
                                    int endIndex = offset + 1;
                                    SolverVariable end = lastMatchAnchors[endIndex].variable;
                                    SolverVariable nextBegin = matchAnchors[offset].variable;
                                    SolverVariable nextEnd = matchAnchors[endIndex].variable;
                                    LinearSolver row = system.createRow();
                                    row.constant = 0.0F;
                                    // Each row states (previous end minus previous begin) = ratio
                                    // times (next end minus next begin); equal weights or a zero
                                    // total use ratio 1.
                                    if (totalWeight != 0.0F && lastWeight != weight) {
                                        if (lastWeight == 0.0F) {
                                            row.variables.put(begin, 1.0F);
                                            row.variables.put(end, -1.0F);
                                        } else if (weight == 0.0F) {
                                            row.variables.put(nextBegin, 1.0F);
                                            row.variables.put(nextEnd, -1.0F);
                                        } else {
                                            // The totals cancel, leaving lastWeight / weight:
                                            // weights 1 then 3 give 1/3, so the earlier widget
                                            // spans a third of the later one.
                                            float ratio = lastWeight / totalWeight / (weight / totalWeight);
                                            row.variables.put(begin, 1.0F);
                                            row.variables.put(end, -1.0F);
                                            row.variables.put(nextEnd, ratio);
                                            row.variables.put(nextBegin, -ratio);
                                        }
                                    } else {
                                        row.variables.put(begin, 1.0F);
                                        row.variables.put(end, -1.0F);
                                        row.variables.put(nextEnd, 1.0F);
                                        row.variables.put(nextBegin, -1.0F);
                                    }
                                    system.addConstraint(row);
                                }
                                lastWeight = weight;
                                lastMatch = match;
                            }
                        }
                    }
                }
                // With one visible widget or a packed chain, the visible group is centered between
                // the first widget's begin target and the last widget's end target using the
                // head's bias at strength 7, but only if both targets exist. Margins come from the
                // first and last visible widgets.
                if (firstVisible != null && (firstVisible == lastVisible || isChainPacked)) {
                    ConstraintAnchor begin = first.anchors[offset];
                    ConstraintAnchor[] lastAnchors = last.anchors;
                    int endIndex = offset + 1;
                    ConstraintAnchor end = lastAnchors[endIndex];
                    ConstraintAnchor beginTarget = begin.target;
                    SolverVariable beginTargetVariable;
                    if (beginTarget != null) {
                        beginTargetVariable = beginTarget.variable;
                    } else {
                        beginTargetVariable = null;
                    }
                    ConstraintAnchor endTarget = end.target;
                    SolverVariable endTargetVariable;
                    if (endTarget != null) {
                        endTargetVariable = endTarget.variable;
                    } else {
                        endTargetVariable = null;
                    }
                    ConstraintAnchor firstVisibleBegin = firstVisible.anchors[offset];
                    if (lastVisible != null) {
                        end = lastVisible.anchors[endIndex];
                    }
                    if (beginTargetVariable != null && endTargetVariable != null) {
                        float bias = orientation == 0 ? head.horizontalBias : head.verticalBias;
                        int beginMargin = firstVisibleBegin.getMargin();
                        int endMargin = end.getMargin();
                        system.addCentering(firstVisibleBegin.variable, beginTargetVariable, beginMargin, bias, endTargetVariable, end.variable, endMargin, 7);
                    }
                } else if (isChainSpread && firstVisible != null) {
                    // Spread: each visible widget is centered at bias 0.5 between the end of the
                    // previous visible widget and the begin of the next one, with the chain's
                    // outer targets used at the ends. Strength is 8 when every widget is a match
                    // constraint, for example widgetsCount 3 and matchCount 3, otherwise 5.
                    int matchCount = chain.matchCount;
                    boolean applyFixedEquality = matchCount > 0 && chain.widgetsCount == matchCount;
                    ConstraintWidget previousVisible = firstVisible;
                    ConstraintWidget next;
                    for (ConstraintWidget current = previousVisible; current != null; current = next) {
                        // Skips gone widgets, so next is the following visible widget or null.
                        for (next = current.nextChainWidget[orientation]; next != null && next.visibility == 8; next = next.nextChainWidget[orientation]) {}
                        if (next != null || current == lastVisible) {
                            ConstraintAnchor[] currentAnchors = current.anchors;
                            ConstraintAnchor beginAnchor = currentAnchors[offset];
                            SolverVariable begin = beginAnchor.variable;
                            ConstraintAnchor beginTarget = beginAnchor.target;
                            SolverVariable beginTargetVariable;
                            if (beginTarget != null) {
                                beginTargetVariable = beginTarget.variable;
                            } else {
                                beginTargetVariable = null;
                            }
                            // Later widgets attach to the previous visible widget's end; the first
                            // visible widget uses the first widget's begin target, bridging any
                            // gone widgets before it.
                            if (previousVisible != current) {
                                beginTargetVariable = previousVisible.anchors[offset + 1].variable;
                            } else if (current == firstVisible) {
                                ConstraintAnchor firstTarget = first.anchors[offset].target;
                                if (firstTarget != null) {
                                    beginTargetVariable = firstTarget.variable;
                                } else {
                                    beginTargetVariable = null;
                                }
                            }
                            int beginMargin = beginAnchor.getMargin();
                            int endIndex = offset + 1;
                            int endMargin = currentAnchors[endIndex].getMargin();
                            ConstraintAnchor nextAnchor;
                            SolverVariable beginNext;
                            // The far side is the next visible widget's begin, or for the last
                            // visible widget the last widget's end target.
                            if (next != null) {
                                nextAnchor = next.anchors[offset];
                                beginNext = nextAnchor.variable;
                            } else {
                                nextAnchor = last.anchors[endIndex].target;
                                if (nextAnchor != null) {
                                    beginNext = nextAnchor.variable;
                                } else {
                                    beginNext = null;
                                }
                            }
                            SolverVariable beginNextTarget = currentAnchors[endIndex].variable;
                            if (nextAnchor != null) {
                                endMargin = nextAnchor.getMargin() + endMargin;
                            }
                            // Inner gaps add both margins, for example previous end 4 plus begin 8
                            // gives 12; the first and last visible widgets use only their own
                            // outer margin.
                            int startMargin = previousVisible.anchors[endIndex].getMargin() + beginMargin;
                            if (begin != null && beginTargetVariable != null && beginNext != null && beginNextTarget != null) {
                                if (current == firstVisible) {
                                    startMargin = firstVisible.anchors[offset].getMargin();
                                }
                                if (current == lastVisible) {
                                    endMargin = lastVisible.anchors[endIndex].getMargin();
                                }
                                system.addCentering(begin, beginTargetVariable, startMargin, 0.5F, beginNext, beginNextTarget, endMargin, applyFixedEquality ? 8 : 5);
                            }
                        }
                        // Gone widgets never become previousVisible, so gaps are measured between
                        // visible neighbours.
                        if (current.visibility != 8) {
                            previousVisible = current;
                        }
                    }
                } else if (isChainSpreadInside && firstVisible != null) {
                    // Spread inside: only widgets strictly between the first and last visible ones
                    // are centered between their neighbours, at strength 8 when all widgets are
                    // match constraints and 4 otherwise; the two ends are then pinned to the
                    // chain's outer targets.
                    int matchCount = chain.matchCount;
                    boolean applyFixedEquality = matchCount > 0 && chain.widgetsCount == matchCount;
                    ConstraintWidget previousVisible = firstVisible;
                    ConstraintWidget next;
                    for (ConstraintWidget current = previousVisible; current != null; current = next) {
                        for (next = current.nextChainWidget[orientation]; next != null && next.visibility == 8; next = next.nextChainWidget[orientation]) {}
                        if (current != firstVisible && current != lastVisible && next != null) {
                            // When the next visible widget is the last one, the far side becomes
                            // that widget's begin, paired with this widget's own end.
                            if (next == lastVisible) {
                                next = null;
                            }
                            ConstraintAnchor[] currentAnchors = current.anchors;
                            ConstraintAnchor beginAnchor = currentAnchors[offset];
                            SolverVariable begin = beginAnchor.variable;
                            ConstraintAnchor[] previousAnchors = previousVisible.anchors;
                            int endIndex = offset + 1;
                            SolverVariable beginTarget = previousAnchors[endIndex].variable;
                            int beginMargin = beginAnchor.getMargin();
                            int endMargin = currentAnchors[endIndex].getMargin();
                            ConstraintAnchor nextAnchor;
                            SolverVariable beginNext;
                            SolverVariable beginNextTarget;
                            if (next != null) {
                                nextAnchor = next.anchors[offset];
                                beginNext = nextAnchor.variable;
                                ConstraintAnchor nextTarget = nextAnchor.target;
                                if (nextTarget != null) {
                                    beginNextTarget = nextTarget.variable;
                                } else {
                                    beginNextTarget = null;
                                }
                            } else {
                                nextAnchor = lastVisible.anchors[offset];
                                if (nextAnchor != null) {
                                    beginNext = nextAnchor.variable;
                                } else {
                                    beginNext = null;
                                }
                                beginNextTarget = currentAnchors[endIndex].variable;
                            }
                            int nextMargin = nextAnchor != null ? nextAnchor.getMargin() + endMargin : endMargin;
                            int startMargin = previousVisible.anchors[endIndex].getMargin() + beginMargin;
                            int strength = applyFixedEquality ? 8 : 4;
                            if (begin != null && beginTarget != null && beginNext != null && beginNextTarget != null) {
                                system.addCentering(begin, beginTarget, startMargin, 0.5F, beginNext, beginNextTarget, nextMargin, strength);
                            }
                        }
                        if (current.visibility != 8) {
                            previousVisible = current;
                        }
                    }
                    ConstraintAnchor chainBegin = firstVisible.anchors[offset];
                    ConstraintAnchor chainBeginTarget = first.anchors[offset].target;
                    ConstraintAnchor[] lastVisibleAnchors = lastVisible.anchors;
                    int endSlot = offset + 1;
                    ConstraintAnchor chainEnd = lastVisibleAnchors[endSlot];
                    ConstraintAnchor chainEndTarget = last.anchors[endSlot].target;
                    // With two or more visible widgets each end is held to its outer target at
                    // strength 5; a single visible widget is instead centered between both
                    // targets.
                    if (chainBeginTarget != null) {
                        if (firstVisible != lastVisible) {
                            system.addEquality(chainBegin.variable, chainBeginTarget.variable, chainBegin.getMargin(), 5);
                        } else if (chainEndTarget != null) {
                            system.addCentering(chainBegin.variable, chainBeginTarget.variable, chainBegin.getMargin(), 0.5F, chainEnd.variable, chainEndTarget.variable, chainEnd.getMargin(), 5);
                        }
                    }
                    if (chainEndTarget != null && firstVisible != lastVisible) {
                        system.addEquality(chainEnd.variable, chainEndTarget.variable, -chainEnd.getMargin(), 5);
                    }
                }
                // Final step for the spread styles with at least two visible widgets: the span
                // from the first visible begin to the chain's outer end target is centered at 0.5
                // with strength 5.
                if ((isChainSpread || isChainSpreadInside) && firstVisible != null && firstVisible != lastVisible) {
                    ConstraintAnchor[] firstAnchors = firstVisible.anchors;
                    ConstraintAnchor begin = firstAnchors[offset];
                    if (lastVisible == null) {
                        lastVisible = firstVisible;
                    }
                    int endIndex = offset + 1;
                    ConstraintAnchor end = lastVisible.anchors[endIndex];
                    ConstraintAnchor beginTarget = begin.target;
                    SolverVariable beginTargetVariable;
                    if (beginTarget != null) {
                        beginTargetVariable = beginTarget.variable;
                    } else {
                        beginTargetVariable = null;
                    }
                    ConstraintAnchor endTarget = end.target;
                    SolverVariable endTargetVariable = endTarget != null ? endTarget.variable : null;
                    // Trailing gone widgets make last differ from lastVisible; then the last
                    // widget's end target serves as the outer end.
                    if (last != lastVisible) {
                        ConstraintAnchor lastTarget = last.anchors[endIndex].target;
                        if (lastTarget != null) {
                            lastTargetVariable = lastTarget.variable;
                        }
                    } else {
                        lastTargetVariable = endTargetVariable;
                    }
                    if (firstVisible == lastVisible) {
                        end = firstAnchors[endIndex];
                    }
                    if (beginTargetVariable != null && lastTargetVariable != null) {
                        int beginMargin = begin.getMargin();
                        int endMargin = lastVisible.anchors[endIndex].getMargin();
                        system.addCentering(begin.variable, beginTargetVariable, beginMargin, 0.5F, lastTargetVariable, end.variable, endMargin, 5);
                    }
                }
            }
        }
    }
}
