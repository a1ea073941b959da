/*
 * Keeps one shared instance that sends song requests through HttpClient with itself as the
 * callback, tagging each request with a numeric id that comes back to onResponse. onResponse
 * switches on that id to pick which listener method to call, and passes the request's extra value
 * through for deletes. Only deleteSong sends a request here, with id 101. Listeners are added and
 * removed on the single shared list, and every branch of onResponse walks that same list.
 */
package app.bottle;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.UrlConfig;
import unnamed.ResponseChecker;
import unnamed.Song;
import unnamed.MapUtil;
import unnamed.SongRoomInfo;

/**
 * Singleton that sends song-related requests and fans every response out to all registered
 * listeners; a delete is reported only when the server accepts it.
 */
public final class SongManager implements HttpClient.RequestCallback {
   /**
    * volatile lets a thread that sees a non-null instance also see it fully built, which the
    * unlocked first check in getInstance relies on.
    */
   public static volatile SongManager instance;
   /**
    * Shared flag that other code reaches through the static getBusy accessor.
    */
   public final AtomicBoolean busy = new AtomicBoolean();
   public final ArrayList<SongManager.SongListener> listeners = new ArrayList();

   public static AtomicBoolean getBusy(SongManager manager) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      return manager.busy;
   }

   public static SongManager getInstance() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      // The first check skips the lock once the instance exists. The second check, inside the
      // lock, stops two threads that both saw null from each building one.
      if(instance == null) {
         synchronized(SongManager.class) {
            if(instance == null) {
               instance = new SongManager();
            }
         }
      }

      return instance;
   }

   public final void addListener(SongManager.SongListener listener) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      // contains compares with equals, so registering the same listener twice is a no-op and each
      // event reaches it once.
      if(!this.listeners.contains(listener)) {
         this.listeners.add(listener);
      }

   }

   public final void deleteSong(int id) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      String url = UrlConfig.indexUrl;
      HttpClient.HttpMethod method = HttpClient.HttpMethod.POST;
      // The action value names the server operation, and the same string is also passed as the
      // request tag.
      HashMap params = MapUtil.singletonMap("action", "bottle.deleteSong");
      params.put("token", RcApplication.getInstance().getToken());
      params.put("id", id);
      // 101 is the id that onResponse matches for deletes; the boxed song id goes as the extra,
      // and case 101 forwards its extra to onDeleted so listeners learn which song was removed.
      HttpClient.request(url, "bottle.deleteSong", method, params, this, 101, Integer.valueOf(id));
   }

   @Override
   public final void onResponse(Object result, int code, int requestId, Object extra) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      String body = (String)result;
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      // Local reference to the shared list, not a copy, used by every case below.
      ArrayList<SongManager.SongListener> current = this.listeners;
      String error;
      JSONObject json;
      switch(requestId) {
      case 100:
         ArrayList songs = new ArrayList();
         // A non-200 code skips parsing, but listeners are still notified below with an empty
         // result.
         if(code == 200) {
            try {
               JSONObject response = new JSONObject(body);
               String message = ResponseChecker.getErrorMessage(response);
               // An empty error message means success, and each element of response_data is turned
               // into a Song.
               if(TextUtils.isEmpty(message)) {
                  JSONArray data = response.getJSONArray("response_data");

                  for(int i = 0; i < data.length(); ++i) {
                     songs.add(Song.fromJson(data.getJSONObject(i)));
                  }
               } else {
                  ResponseChecker.getErrorMessage(response);
               }
            } catch (Exception e) {
               ;
            }
         }

         if(current != null && current.size() > 0) {
            Iterator<SongManager.SongListener> iterator = current.iterator();

            while(iterator.hasNext()) {
               iterator.next().onListLoaded();
            }
         }
         break;
      case 101:
         boolean deleted = false;
         if(code == 200) {
            try {
               json = new JSONObject(body);
               // deleted ends true only for code 200, a parsable body and an empty error message;
               // for example, code 500 leaves it false and no listener hears about the delete.
               boolean empty = TextUtils.isEmpty(ResponseChecker.getErrorMessage(json));
               deleted = empty;
               if(!empty) {
                  ResponseChecker.getErrorMessage(json);
               }
            } catch (Exception e) {
               ;
            }
         }

         // onDeleted fires only when the server accepted the delete.
         if(deleted && current != null && current.size() > 0) {
            Iterator<SongManager.SongListener> iterator = current.iterator();

            while(iterator.hasNext()) {
               iterator.next().onDeleted(extra);
            }
         }
         break;
      case 102:
         if(code == 200) {
            try {
               json = new JSONObject(body);
               error = ResponseChecker.getErrorMessage(json);
               if(!TextUtils.isEmpty(error)) {
                  ResponseChecker.getErrorMessage(json);
               }
            } catch (Exception e) {
               ;
            }
         }

         // onUpdated fires after every 102 response, whether the server reported an error or not.
         if(current != null && current.size() > 0) {
            Iterator<SongManager.SongListener> iterator = current.iterator();

            while(iterator.hasNext()) {
               iterator.next().onUpdated();
            }
         }
         break;
      case 104:
         if(code == 200) {
            try {
               json = new JSONObject(body);
               error = ResponseChecker.getErrorMessage(json);
               TextUtils.isEmpty(error);
            } catch (Exception e) {
               ;
            }
         }

         // onRefreshed likewise fires after every 104 response, whatever the code or body.
         if(current != null && current.size() > 0) {
            Iterator<SongManager.SongListener> iterator = current.iterator();

            while(iterator.hasNext()) {
               iterator.next().onRefreshed();
            }
         }
         break;
      // Unknown request ids are ignored and no listener is called.
      default:
         break;
      }

   }

   /**
    * remove uses equals, and removing a listener that was never added changes nothing.
    */
   public final void removeListener(SongManager.SongListener listener) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      this.listeners.remove(listener);
   }

   /**
    * Of these callbacks, onResponse calls onDeleted, onListLoaded, onUpdated and onRefreshed.
    */
   public interface SongListener {
      void onDeleted(Object id);

      void onListLoaded();

      void onRefreshed();

      void onResult(boolean success, SongRoomInfo info);

      void onUpdated();
   }
}
