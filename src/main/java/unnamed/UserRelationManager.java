/*
 * Sends the user-relation HTTP calls (follow lists, fans, friends, and blacklist add, remove,
 * check and page) and turns their replies into EventBus events. Each request method builds a
 * parameter map holding an action plus the uid and token from RcApplication. It hands the map to
 * HttpClient.sendRequest with this object as callback, an integer request type and a tag.
 * onResponse switches on that type to parse the reply and post the matching event. List loads and
 * the tasks behind postUserRequest and postUserStatusRequest run on the DownloadExecutors pool.
 * getInstance gives one shared instance.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.ysl.talk.R;

import app.im.UserInfo2;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class UserRelationManager implements HttpClient.RequestCallback {
   /**
    * Volatile, so the double-checked locking in getInstance hands other threads a fully built
    * object.
    */
   public static volatile UserRelationManager instance;
   /**
    * Dialog from the latest showBlacklistDialog call; it is null when that call found no top
    * Activity.
    */
   public TipDialog dialog;

   /**
    * Checks instance once without a lock and again inside the class lock, so concurrent first
    * callers create only one manager.
    */
   public static UserRelationManager getInstance() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      if (instance == null) {
         synchronized (UserRelationManager.class) {
            if (instance == null) {
               instance = new UserRelationManager();
            }
         }
      }

      return instance;
   }

   /**
    * Reads the array at response_data.users and converts each entry with UserInfo2.fromJson.
    * Returns null for a null or empty body. On a JSONException the trace is printed and the users
    * parsed before the bad entry are returned, so a reply without response_data yields an empty
    * list.
    */
   public static ArrayList parseUserList(String response) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      if (TextUtils.isEmpty(response)) {
         return null;
      } else {
         ArrayList users = new ArrayList();

         try {
            JSONArray array = (new JSONObject(response)).getJSONObject("response_data").getJSONArray("users");

            for (int index = 0; index < array.length(); ++index) {
               users.add(UserInfo2.fromJson(array.getJSONObject(index)));
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

         return users;
      }
   }

   /**
    * Sent as GET with request type 5 and the target uid as tag, so onResponse can return that uid
    * as the data of event 3301 on success.
    */
   public final void addToBlackList(int uid) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      HashMap params = MapUtil.singletonMap("action", "report.addBlackList");
      params.put("touid", uid);
      params.put("uid", RcApplication.getInstance().getUid());
      params.put("token", RcApplication.getInstance().getToken());
      HttpClient.sendRequest(UrlConfig.indexUrl, "report.addBlackList", HttpClient.HttpMethod.GET, params, this, 5, uid);
   }

   /**
    * Unlike the other blacklist calls this one is sent as POST. Type 11 routes the reply to event
    * -180, whose extra is this uid.
    */
   public final void checkInBlackList(int uid) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      HashMap<String, Object> params = new HashMap<>();
      params.put("touid", uid);
      params.put("action", "report.checkInBlackList");
      params.put("uid", RcApplication.getInstance().getUid());
      params.put("token", RcApplication.getInstance().getToken());
      HttpClient.sendRequest(UrlConfig.indexUrl, "report.checkInBlackList", HttpClient.HttpMethod.POST, params, this, 11, uid);
   }

   /**
    * A negative start leaves the start parameter out. The start value is still passed as the tag
    * and comes back as the extra of event 309.
    */
   public final void getBlackList(int start) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      HashMap params = MapUtil.singletonMap("action", "report.getBlackList");
      params.put("uid", RcApplication.getInstance().getUid());
      params.put("token", RcApplication.getInstance().getToken());
      if (start >= 0) {
         params.put("start", start);
      }

      HttpClient.sendRequest(UrlConfig.indexUrl, "report.getBlackList", HttpClient.HttpMethod.GET, params, this, 10, start);
   }

   // type 1: subscriptions, 2: fans, 3: friends, 4: blacklist
   public final void loadUserList(int type, int start) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      // The request is built and sent on the DownloadExecutors pool, not on the caller's thread.
      // Types 1 to 3 reuse their own number as the HttpClient request type, type 4 goes through
      // getBlackList (request type 10), and any other type sends nothing.
      DownloadExecutors.getInstance().execute(new Runnable() {
         @Override
         public final void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int offset = start;
            UserRelationManager manager = UserRelationManager.this;
            int listType = type;
            if (listType != 1) {
               if (listType != 2) {
                  if (listType != 3) {
                     if (listType == 4) {
                        manager.getBlackList(offset);
                     }
                  } else {
                     ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                     HashMap params = MapUtil.singletonMap("action", "user.getFriendList");
                     params.put("uid", RcApplication.getInstance().getUid());
                     params.put("token", RcApplication.getInstance().getToken());
                     if (offset >= 0) {
                        params.put("start", offset);
                     }

                     HttpClient.sendRequest(UrlConfig.indexUrl, "user.getFriendList", HttpClient.HttpMethod.GET, params, manager, 3, offset);
                  }
               } else {
                  ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                  HashMap params = MapUtil.singletonMap("action", "user.getFansList");
                  params.put("uid", RcApplication.getInstance().getUid());
                  params.put("token", RcApplication.getInstance().getToken());
                  if (offset >= 0) {
                     params.put("start", offset);
                  }

                  HttpClient.sendRequest(UrlConfig.indexUrl, "user.getFansList", HttpClient.HttpMethod.GET, params, manager, 2, offset);
               }
            } else {
               ReadTracker.readCount = ~(ReadTracker.readCount / 13);
               HashMap params = MapUtil.singletonMap("action", "user.getSubcribeList");
               params.put("uid", RcApplication.getInstance().getUid());
               params.put("token", RcApplication.getInstance().getToken());
               if (offset >= 0) {
                  params.put("start", offset);
               }

               HttpClient.sendRequest(UrlConfig.indexUrl, "user.getSubcribeList", HttpClient.HttpMethod.GET, params, manager, 1, offset);
            }
         }
      });
   }

   /**
    * Wraps the uid, event id and extra argument in a SubscribeRequest and runs it on the
    * DownloadExecutors pool, so the call returns at once.
    */
   public final void postUserRequest(int uid, int eventId, int arg) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      DownloadExecutors.getInstance().execute(new SubscribeRequest(this, uid, eventId, arg));
   }

   /**
    * Same as postUserRequest, but runs an UnsubscribeTask.
    */
   public final void postUserStatusRequest(int uid, int eventId, int arg) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      DownloadExecutors.getInstance().execute(new UnsubscribeTask(this, uid, eventId, arg));
   }

   /** Version B's name: follows uid, its result posted as event eventId. */
   public final void subscribeDefault(int uid, int eventId) {
      postUserRequest(uid, eventId, 0);
   }

   /** Version B's name: unfollows uid, its result posted as event eventId. */
   public final void unsubscribeDefault(int uid, int eventId) {
      postUserStatusRequest(uid, eventId, 0);
   }

   /** Version B's name: a page of the blacklist from the given offset (event 309). */
   public final void loadList(int start) {
      getBlackList(start);
   }

   /** Version B's name for removeFromBlackList. */
   public final void delBlackList(int uid) {
      removeFromBlackList(uid);
   }

   /**
    * Request type 6 with the uid as tag. On a successful reply that uid becomes the data of event
    * 3302 and a removal toast is shown.
    */
   public final void removeFromBlackList(int uid) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      HashMap params = MapUtil.singletonMap("action", "report.delBlackList");
      params.put("touid", uid);
      params.put("uid", RcApplication.getInstance().getUid());
      params.put("token", RcApplication.getInstance().getToken());
      HttpClient.sendRequest(UrlConfig.indexUrl, "report.delBlackList", HttpClient.HttpMethod.GET, params, this, 6, uid);
   }

   /**
    * A new dialog is built on the current top Activity on each call. If there is no top Activity,
    * nothing is shown.
    */
   public final void showBlacklistDialog(int uid, String message) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      // Cleared first, so the null check below only sees a dialog built by this call.
      this.dialog = null;
      Activity activity = JumpUtils.getTopActivity();
      if (activity != null) {
         this.dialog = new TipDialog(activity);
         this.dialog.setGravity(Gravity.CENTER);
         this.dialog.setNegativeButton(RcApplication.getStringRes(R.string.dialog_cancel), new ui.DismissListener());
         // The remove action is bound to the uid of this call.
         this.dialog.setPositiveButton(RcApplication.getStringRes(R.string.dialog_confirm), new BlacklistDialogRemoveAction(this, uid));
      }

      if (this.dialog != null) {
         this.dialog.setMessage(message);
         this.dialog.show();
      }
   }

   /**
    * Dispatches on the request type given to sendRequest; code is the HTTP status and tag is the
    * value sent with the request. Types 1 and 2 always post an event, marked failed on a non-200
    * status. Types 5, 6, 10 and 11 post only when the reply passes their checks, so a failure
    * there posts nothing. Type 7 posts only for a positive event id, type 8 always posts, and
    * other types are ignored.
    */
   @Override
   public final void onResponse(Object result, int code, int type, Object tag) {
      int previousCount = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      String response = (String) result;
      int currentCount = ReadTracker.readCount = ~(previousCount / 13);
      EventBus.Event event;
      switch (type) {
         // Subscription list, event 310: every listed user is marked focus, and eachFocus is also
         // set when getFriend() returns 1. For example, two users with friend values 1 and 0 give
         // states (focus, eachFocus) and (focus only), each with id equal to its uid.
         case 1:
            event = new EventBus.Event(310);
            if (code == 200) {
               // parseUserList returns null for an empty body, which yields an empty list here.
               ArrayList users = parseUserList(response);
               ArrayList states = new ArrayList();

               for (int index = 0; users != null && index < users.size(); ++index) {
                  FocusState state = new FocusState();
                  UserInfo2 user = (UserInfo2) users.get(index);
                  if (user.getFriend() == 1) {
                     state.eachFocus = true;
                  }

                  state.focus = true;
                  state.uid = user.getUid();
                  state.id = state.uid;
                  state.user = user;
                  states.add(state);
               }

               event.data = states;
               event.success = true;
            } else {
               event.failed = true;
            }

            EventBus.getInstance().post(event);
            break;
         // Fans list, event 305: unlike case 1, focus is set only together with eachFocus, when
         // getFriend() returns 1, so a one-way fan has both flags false.
         case 2:
            event = new EventBus.Event(305);
            if (code == 200) {
               ArrayList users = parseUserList(response);
               ArrayList states = new ArrayList();

               for (int index = 0; users != null && index < users.size(); ++index) {
                  FocusState state = new FocusState();
                  UserInfo2 user = (UserInfo2) users.get(index);
                  if (user.getFriend() == 1) {
                     state.eachFocus = true;
                     state.focus = true;
                  }

                  state.uid = user.getUid();
                  state.id = state.uid;
                  state.user = user;
                  states.add(state);
               }

               event.data = states;
               event.success = true;
            } else {
               event.failed = true;
            }

            EventBus.getInstance().post(event);
            break;
         // Blacklist add needs both a 200 status and ResponseChecker.isSuccess before event 3301
         // and the toast. A body that is not JSON is only logged.
         case 5:
            try {
               if (code == 200 && ResponseChecker.isSuccess(new JSONObject(response))) {
                  event = new EventBus.Event(3301);
                  event.data = tag;
                  EventBus.getInstance().post(event);
                  ToastUtil.show(RcApplication.getInstance(), R.string.blacklist_add_success);
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
            break;
         // Blacklist removal works like case 5, with event 3302 and the removal toast.
         case 6:
            try {
               if (code == 200 && ResponseChecker.isSuccess(new JSONObject(response))) {
                  event = new EventBus.Event(3302);
                  event.data = tag;
                  EventBus.getInstance().post(event);
                  ToastUtil.show(RcApplication.getInstance(), R.string.blacklist_remove_success);
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
            break;
         // The tag is a Bundle whose eventId becomes the event type, arg1 the request code and
         // arg2 the target uid. Bundle.getInt returns 0 for a missing key, so a Bundle without
         // eventId gives type 0 and the check at the end posts nothing.
         case 7: {
            Bundle bundle = (Bundle) tag;
            event = new EventBus.Event(bundle.getInt("eventId"));
            event.requestCode = bundle.getInt("arg1");
            Integer targetUidValue = bundle.getInt("arg2");
            event.data = targetUidValue;
            int targetUid = targetUidValue;
            if (code == 200) {
               try {
                  JSONObject json = new JSONObject(response);
                  // An empty error message counts as success, and the user cache entry for the uid
                  // is updated on the pool with true. Otherwise the message and response code are
                  // copied onto the event, and code 20001 also opens the blacklist dialog with the
                  // server's message.
                  if (TextUtils.isEmpty(ResponseChecker.getErrorMessage(json))) {
                     event.success = true;
                     UserCache cache = UserCache.getInstance();
                     ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                     DownloadExecutors.getInstance().post(new UserCacheUpdateTask(cache, targetUid, true));
                     event.extra = targetUid;
                  } else {
                     if (ResponseChecker.getResponseCode(json) == 20001) {
                        this.showBlacklistDialog(targetUid, ResponseChecker.getErrorMessage(json));
                     }

                     event.payload = ResponseChecker.getErrorMessage(json);
                     event.reason = ResponseChecker.getResponseCode(json);
                  }
               } catch (JSONException e) {
                  // A body that is not JSON still lets the event be posted, with neither success
                  // nor failed set.
                  e.printStackTrace();
               }
            } else {
               event.failed = true;
            }

            if (event.type > 0) {
               EventBus.getInstance().post(event);
            }
            break;
         }
         // Same Bundle layout as case 7, but success is judged by ResponseChecker.isSuccess and
         // the cache update passes false. No error details are copied, and the event is posted
         // whatever its type.
         case 8: {
            Bundle bundle = (Bundle) tag;
            event = new EventBus.Event(bundle.getInt("eventId"));
            event.requestCode = bundle.getInt("arg1");
            Integer targetUidValue = bundle.getInt("arg2");
            event.data = targetUidValue;
            int targetUid = targetUidValue;
            if (code == 200) {
               try {
                  if (ResponseChecker.isSuccess(new JSONObject(response))) {
                     event.success = true;
                     UserCache cache = UserCache.getInstance();
                     ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                     DownloadExecutors.getInstance().post(new UserCacheUpdateTask(cache, targetUid, false));
                     event.extra = targetUid;
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            } else {
               event.failed = true;
            }

            EventBus.getInstance().post(event);
            break;
         }
         // Blacklist page: response_data is read as the user array itself, not as an object
         // holding users as in parseUserList. Event 309 carries null for an empty body or the
         // users parsed before any JSON error, with the start offset as extra. A non-200 status
         // posts nothing.
         case 10:
            if (code == 200) {
               ReadTracker.readCount = ~(currentCount / 13);
               ArrayList users;
               if (TextUtils.isEmpty(response)) {
                  users = null;
               } else {
                  users = new ArrayList();

                  try {
                     JSONArray array = (new JSONObject(response)).getJSONArray("response_data");

                     for (int index = 0; index < array.length(); ++index) {
                        users.add(UserInfo2.fromJson(array.getJSONObject(index)));
                     }
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
               }

               event = new EventBus.Event(309);
               event.data = users;
               event.extra = tag;
               EventBus.getInstance().post(event);
            }
            break;
         // Blacklist check: posted only for a 200 status with a null or empty error message. Its
         // data is true exactly when response_data.inblacklist equals 1, and extra is the uid that
         // was checked.
         case 11:
            event = new EventBus.Event(-180);
            if (code == 200) {
               try {
                  JSONObject json = new JSONObject(response);
                  if (ResponseChecker.getErrorMessage(json) == null || ResponseChecker.getErrorMessage(json).equals("")) {
                     event.data = ResponseChecker.getResponseData(json).getInt("inblacklist") == 1;
                     event.extra = tag;
                     event.success = true;
                     EventBus.getInstance().post(event);
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
            break;
         default:
      }

   }

   /** Follows uid (user.subcribe), its result posted as event 3103. */
   public final void follow(int uid) {
      requestUserProfile(uid);
   }

   /**
    * Runs a SubscribeRequest for uid with event id 3103 and argument 0 on the pool.
    */
   public final void requestUserProfile(int uid) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      this.postUserRequest(uid, 3103, 0);
   }

   /**
    * Runs an UnsubscribeTask for uid with event id 3203 and argument 0 on the pool.
    */
   public final void requestUserStatus(int uid) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      this.postUserStatusRequest(uid, 3203, 0);
   }
}
