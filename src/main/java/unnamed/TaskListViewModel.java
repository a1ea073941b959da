package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;

/**
 * The task list of TaskListFragment from the server (ApiConfig2.getTaskList), page by page: each page's rows, the
 * list's leader (top row) and the user's own row.
 */
public final class TaskListViewModel extends ViewModel {
    /** A page of the answer. */
    public static final class TaskListPage {
        public List<TaskListItem> list;
        public TaskListItem top;
        public TaskListItem myself;
    }

    private final MutableLiveData<List<TaskListItem>> items = new MutableLiveData<>();
    private final MutableLiveData<TaskListItem> topItem = new MutableLiveData<>();
    private final MutableLiveData<TaskListItem> selfItem = new MutableLiveData<>();
    /** The rows loaded so far: where the next page starts. */
    private int loaded;

    public LiveData<List<TaskListItem>> getItems() {
        return items;
    }

    public LiveData<TaskListItem> getTopItem() {
        return topItem;
    }

    public LiveData<TaskListItem> getSelfItem() {
        return selfItem;
    }

    /** Loads the list of the type: its next page when appending, else its first. */
    public void load(int type, boolean append) {
        if (!append) {
            loaded = 0;
        }
        HashMap<String, Object> params = RequestParams.buildRequest(ApiConfig2.INSTANCE.getTaskList());
        params.put("type", type);
        params.put("start", loaded);
        HttpClient.request(UrlConfig.indexUrl, params, new GameCallback<ApiResponse<TaskListPage>>() {
            @Override
            public void onSuccess(int code, ApiResponse<TaskListPage> response, int requestCode, Object tag) {
                if (!response.isSuccess() || response.data == null) {
                    items.setValue(null);
                    return;
                }
                TaskListPage page = response.data;
                if (page.list != null) {
                    loaded += page.list.size();
                }
                if (page.top != null) {
                    topItem.setValue(page.top);
                }
                if (page.myself != null) {
                    selfItem.setValue(page.myself);
                }
                items.setValue(page.list);
            }

            @Override
            public void onError(int code, String message, int requestCode, Object tag) {
                items.setValue(null);
            }
        });
    }
}
