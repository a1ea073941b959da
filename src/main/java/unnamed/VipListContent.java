/*
 * Builds the lazy list body from the VIP page state. For each task list it adds one header item,
 * then one item per task in list order, all drawn by TaskComposables. A task whose status is 2 is
 * drawn as completed, and every task item gets the same click callback. A null list of task lists
 * adds nothing, and a task list whose tasks are null adds only its header.
 */
package unnamed;

import java.util.List;

import app.room2.RoomVipViewModel;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/**
 * The VIP page's task list: each task list of the page shows its header, then its tasks; a task with
 * status 2 is shown as completed.
 */
public final class VipListContent extends Lambda implements Function1 {
    public final RoomVipInfo pageState;
    public final RoomVipViewModel viewModel;
    public final Function1<String, Unit> onTaskClick;
    public final int flags;

    public VipListContent(RoomVipInfo pageState, RoomVipViewModel viewModel, Function1<String, Unit> onTaskClick, int flags) {
        // Arity 1: the lambda takes the LazyListScope as its single argument.
        super(1);
        this.pageState = pageState;
        this.viewModel = viewModel;
        this.onTaskClick = onTaskClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope scope = (LazyListScope) obj;
        List<TaskListInfo> taskLists = pageState.getTaskList();
        if (taskLists == null) {
            return Unit.INSTANCE;
        }
        for (TaskListInfo taskList : taskLists) {
            // The header item has a null key and a null content type, so Compose tracks it by
            // position.
            scope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1520372731, true, (Function3<Object, Composer, Integer, Unit>) (itemScope, composer, changed) -> {
                TaskComposables.showTaskHeader(taskList, composer, 0);
                return Unit.INSTANCE;
            }));
            List<TaskInfo> tasks = taskList.getTasks();
            if (tasks != null) {
                // Example: three tasks add items 0, 1 and 2, and each looks up its task by index
                // when drawn; the content type lambda gives null for all of them.
                scope.items(tasks.size(), null, index -> null, (Function4) ComposableLambdaKt.composableLambdaInstance(1431862342, true, (Function4<Object, Integer, Composer, Integer, Unit>) (itemScope, index, composer, changed) -> {
                    TaskInfo task = tasks.get(index);
                    // Status 2 passes true for completed; any other status passes false.
                    TaskComposables.showTaskItem(task, task.getStatus() == 2, onTaskClick, composer, 0);
                    return Unit.INSTANCE;
                }));
            }
        }
        return Unit.INSTANCE;
    }
}
