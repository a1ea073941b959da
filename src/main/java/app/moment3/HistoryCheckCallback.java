package app.moment3;

import java.util.ArrayList;
import java.util.List;

import app.core.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

import app.bottle.StringUtils;

import unnamed.DownloadExecutors;
import okhttp3.Response;
import unnamed.ImageDownloadTask;
import unnamed.PagedLoader;
import unnamed.SongRoomInfo;

/** 会话动态探测回调：解析 moment.hasHistory 的返回，若 newUser=true 组装会话动态占位对象，
 *  有头像时通过 DownloadExecutors + ImageDownloadTask 下载，
 *  再插入到已加载列表的下标 10 处或末尾；列表尚未加载时暂存为 pendingMoment。 */
class HistoryCheckCallback extends ResponseParser<String> {
    public final MomentFeedLoader owner;

    public HistoryCheckCallback(MomentFeedLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String responseBody, int serviceCode, int start, Object userData) {
        // 成功时不需要额外处理，parse 中已完成解析+插入
    }

    @Override
    public final void onFailure(int httpCode, int serviceCode, Object rawData, String message) {
        // 探测失败时忽略
    }

    /**
     * Parsing also mutates owner state. Both callbacks do nothing, so all effects happen here.
     */
    @Override
    public final String parse(Response httpResponse) throws InterruptedException, JSONException {
        String json = super.parse(httpResponse);
        JSONObject response = new JSONObject(json).optJSONObject("response_data");
        SongRoomInfo msg;
        // Clears any earlier pending moment first, so a response where newUser is false leaves
        // nothing pending.
        owner.pendingMoment = null;
        if (response != null) {
            if (response.optBoolean("newUser")) {
                msg = new SongRoomInfo();
                // clientType 1 marks the session-moment entry. The checks below use it to avoid
                // inserting a second one next to an existing one.
                msg.clientType = 1;
                ArrayList<String> images = new ArrayList<>();
                msg.setPhotos(images);
            } else {
                return json;
            }

            String avatarUrl = response.optString("photo");
            if (!StringUtils.isEmpty(avatarUrl)) {
                DownloadExecutors.getInstance()
                        .execute(new ImageDownloadTask(avatarUrl, msg.getPhotos()));
            }

            // optInt gives 0 when tpid is missing, so a topic is attached only for positive ids.
            int tpid = response.optInt("tpid");
            if (tpid > 0) {
                SongRoomInfo.TopicInfo topic = new SongRoomInfo.TopicInfo();
                topic.setId(tpid);
                topic.setName(response.optString("tname"));
                msg.setTpInfo(topic);
            }
            synchronized (owner.data) {
                owner.pendingMoment = null;
                List<SongRoomInfo> items = owner.data.getValue();
                if (items != null) {
                    PagedLoader loader = owner;
                    // Nothing loaded yet, so the moment is kept and FeedPageCallback inserts it
                    // into the first page (onLoaded, when that page was read before this answer).
                    if (loader.loadedCount == 0) {
                        owner.pendingMoment = msg;
                    } else {
                        // Inserts at index 10 only when more than 10 items exist. Otherwise it
                        // appends, skipping the insert if that slot or the last item is already a
                        // clientType 1 entry.
                        int before = items.size();
                        if (items.size() > 10) {
                            if (items.get(10).clientType != 1) {
                                items.add(10, msg);
                            }
                        } else if (items.isEmpty()) {
                            items.add(msg);
                        } else if (items.get(items.size() - 1).clientType != 1) {
                            items.add(msg);
                        }
                        // postValue is used because parse may run off the main thread. A list left
                        // as it was is not posted again: the rows set anew at the list's end would
                        // ask for the next page again, and this answer comes with each page asked.
                        if (items.size() != before) {
                            owner.data.postValue(items);
                        }
                    }
                } else {
                    owner.pendingMoment = msg;
                }
            }
        }
        return json;
    }
}
