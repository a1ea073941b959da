/*
 * Holds one row of a linear solver as a sparse list of variable coefficients. Entries live in
 * three parallel arrays and are chained by index through nextIndices in ascending variable-id
 * order, starting at head. Each add or remove also updates the variable's usage count and row
 * membership, so those records stay in step with the list. Coefficients within ±0.001 are treated
 * as zero, and the arrays double in size when no free slot is left.
 */
package unnamed;

import java.util.Arrays;

public final class SolverRow implements LinearSolver.RowVariableList {
    /**
     * Number of linked entries; every traversal stops after this many steps even if the chain has
     * not reached -1.
     */
    public int size = 0;
    public int capacity = 8;
    public int[] variableIds = new int[capacity];
    public int[] nextIndices = new int[capacity];
    public float[] values = new float[capacity];
    /**
     * head is the array slot of the first entry, or -1 when the row is empty.
     */
    public int head = -1;
    /**
     * While the row is not full, tail is the highest slot used so far; once full, it points to the
     * most recently freed slot.
     */
    public int tail = -1;
    public boolean full = false;
    public final SolverSystem variables;
    public final LinearSolver system;

    public SolverRow(LinearSolver system, SolverSystem solverSystem) {
        this.system = system;
        variables = solverSystem;
    }

    @Override
    public final float getValue(LinearVariable solverVariable) {
        // Walks the chain in id order and returns 0 for a variable that is not in the row.
        for (int i = head, ii = 0; i != -1 && ii < size; ii++) {
            if (variableIds[i] == solverVariable.id) {
                return values[i];
            }
            i = nextIndices[i];
        }
        return 0;
    }

    @Override
    public final boolean containsVariable(LinearVariable variable) {
        if (head == -1) {
            return false;
        }
        for (int i = head, ii = 0; i != -1 && ii < size; ii++) {
            if (variableIds[i] == variable.id) {
                return true;
            }
            i = nextIndices[i];
        }
        return false;
    }

    @Override
    public final LinearVariable getVariable(int position) {
        // position counts steps along the chain, not array slots, so position 0 is the entry with
        // the smallest id; an out-of-range position gives null.
        int current = head;
        int offset = 0;
        while (current != -1 && offset < size) {
            if (offset == position) {
                return variables.indexedVariables[variableIds[current]];
            }
            current = nextIndices[current];
            offset++;
        }
        return null;
    }

    @Override
    public final void clear() {
        for (int i = head, ii = 0; i != -1 && ii < size; ii++) {
            LinearVariable var = variables.indexedVariables[variableIds[i]];
            if (var != null) {
                // Each variable is told it left this row before the list is reset; the arrays are
                // not wiped, only head, tail, full and size.
                var.removeFromRow(system);
            }
            i = nextIndices[i];
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    @Override
    public final void addVariable(LinearVariable solverVariable, float value, boolean skipVariable) {
        // Contributions too small to matter are dropped, so adding 0.0005 changes nothing.
        if (value > -0.001f && value < 0.001f) {
            return;
        }
        if (head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = solverVariable.id;
            nextIndices[head] = -1;
            solverVariable.usageCount++;
            solverVariable.addToRow(system);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        for (int i = 0; current != -1 && i < size; i++) {
            if (variableIds[current] == solverVariable.id) {
                // Adding to an existing entry accumulates: 0.5 plus -0.5 yields 0, and the entry
                // is unlinked below.
                values[current] += value;
                if (values[current] > -0.001f && values[current] < 0.001f) {
                    values[current] = 0.0f;
                }
                if (values[current] == 0.0f) {
                    if (current == head) {
                        head = nextIndices[current];
                    } else {
                        nextIndices[previous] = nextIndices[current];
                    }
                    // skipVariable decides whether the variable is also told to leave this row;
                    // its usage count drops either way.
                    if (skipVariable) {
                        solverVariable.removeFromRow(system);
                    }
                    if (full) {
                        tail = current;
                    }
                    solverVariable.usageCount--;
                    size--;
                }
                return;
            }
            // previous ends up as the last entry with a smaller id, which is where a new entry is
            // spliced in to keep the order.
            if (variableIds[current] < solverVariable.id) {
                previous = current;
            }
            current = nextIndices[current];
        }
        // The slot after tail is tried first. When full, a freed slot at tail is reused; otherwise
        // the array is scanned for a slot marked -1.
        int nextFree = tail + 1;
        if (full) {
            if (variableIds[tail] != -1) {
                nextFree = variableIds.length;
            } else {
                nextFree = tail;
            }
        }
        if (nextFree >= variableIds.length && size < variableIds.length) {
            for (int l = 0; l < variableIds.length; l++) {
                if (variableIds[l] == -1) {
                    nextFree = l;
                    break;
                }
            }
        }
        // With no free slot the arrays double, for example from 8 to 16: the new entry goes into
        // slot 8 and tail moves from 7 to 8.
        if (nextFree >= variableIds.length) {
            nextFree = variableIds.length;
            capacity *= 2;
            full = false;
            tail = nextFree - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[nextFree] = solverVariable.id;
        values[nextFree] = value;
        if (previous != -1) {
            nextIndices[nextFree] = nextIndices[previous];
            nextIndices[previous] = nextFree;
        } else {
            nextIndices[nextFree] = head;
            head = nextFree;
        }
        solverVariable.usageCount++;
        solverVariable.addToRow(system);
        size++;
        if (!full) {
            tail++;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    @Override
    public final void negate() {
        for (int current = head, i = 0; current != -1 && i < size; i++) {
            values[current] *= -1;
            current = nextIndices[current];
        }
    }

    @Override
    public final float getValueAt(int position) {
        int current = head;
        int offset = 0;
        while (current != -1 && offset < size) {
            if (offset == position) {
                return values[current];
            }
            current = nextIndices[current];
            offset++;
        }
        return 0;
    }

    @Override
    public final float removeVariable(LinearVariable solverVariable, boolean skipVariable) {
        if (head == -1) {
            return 0;
        }
        int current = head;
        int previous = -1;
        for (int i = 0; current != -1 && i < size; i++) {
            if (variableIds[current] == solverVariable.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[previous] = nextIndices[current];
                }
                if (skipVariable) {
                    solverVariable.removeFromRow(system);
                }
                solverVariable.usageCount--;
                size--;
                // Marking the slot -1 is what lets the free-slot scan in addVariable and
                // putVariable reuse it.
                variableIds[current] = -1;
                if (full) {
                    tail = current;
                }
                // Returns the removed coefficient, or 0 when the variable was absent.
                return values[current];
            }
            previous = current;
            current = nextIndices[current];
        }
        return 0;
    }

    @Override
    public final int getCurrentSize() {
        return size;
    }

    @Override
    public final float substitute(LinearSolver row, boolean skipVariable) {
        // The coefficient is read before the entry is removed. For a row a·x with x defined as 2y
        // + 3z, this removes x and adds 2a·y and 3a·z.
        float value = getValue(row.variable);
        removeVariable(row.variable, skipVariable);
        LinearSolver.RowVariableList definition = row.definition;
        int sizeInDefinition = definition.getCurrentSize();
        for (int i = 0; i < sizeInDefinition; i++) {
            LinearVariable variable = definition.getVariable(i);
            float amount = definition.getValue(variable);
            // If the variable was absent, value is 0, so addVariable drops every scaled term and
            // the row is unchanged.
            addVariable(variable, value * amount, skipVariable);
        }
        return value;
    }

    @Override
    public final void divideAll(float amount) {
        for (int current = head, i = 0; current != -1 && i < size; i++) {
            values[current] /= amount;
            current = nextIndices[current];
        }
    }

    @Override
    public final void putVariable(LinearVariable solverVariable, float value) {
        // Unlike addVariable, the value replaces any existing coefficient, and only an exact zero
        // removes the entry.
        if (value == 0) {
            removeVariable(solverVariable, true);
            return;
        }
        if (head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = solverVariable.id;
            nextIndices[head] = -1;
            solverVariable.usageCount++;
            solverVariable.addToRow(system);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        for (int i = 0; current != -1 && i < size; i++) {
            if (variableIds[current] == solverVariable.id) {
                values[current] = value;
                return;
            }
            if (variableIds[current] < solverVariable.id) {
                previous = current;
            }
            current = nextIndices[current];
        }
        int nextFree = tail + 1;
        if (full) {
            if (variableIds[tail] != -1) {
                nextFree = variableIds.length;
            } else {
                nextFree = tail;
            }
        }
        if (nextFree >= variableIds.length && size < variableIds.length) {
            for (int l = 0; l < variableIds.length; l++) {
                if (variableIds[l] == -1) {
                    nextFree = l;
                    break;
                }
            }
        }
        if (nextFree >= variableIds.length) {
            nextFree = variableIds.length;
            capacity *= 2;
            full = false;
            tail = nextFree - 1;

            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[nextFree] = solverVariable.id;
        values[nextFree] = value;
        if (previous != -1) {
            nextIndices[nextFree] = nextIndices[previous];
            nextIndices[previous] = nextFree;
        } else {
            nextIndices[nextFree] = head;
            head = nextFree;
        }
        solverVariable.usageCount++;
        solverVariable.addToRow(system);
        size++;
        if (!full) {
            tail++;
        }
        // Reaching the array length marks the row full, so the next insertion searches for a freed
        // slot or grows the arrays.
        if (size >= variableIds.length) {
            full = true;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    @Override
    public final String toString() {
        String str = "";
        // Produces one " -> value : variable" segment per entry, in chain order.
        for (int i = head, ii = 0; i != -1 && ii < size; ii++) {
            str += " -> ";
            str += values[i] + " : ";
            str += variables.indexedVariables[variableIds[i]];
            i = nextIndices[i];
        }
        return str;
    }
}
