/*
 * Finds the views of the room settings screen once and keeps them as fields. inflate() creates the
 * layout and the constructor looks up each view by id. Each of the five rows is wrapped by
 * RoomSettingsRowBinding.bind, which checks that the row has its label and value. Callers read the
 * fields directly and attach getRoot() themselves.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ysl.talk.R;

/**
 * Views of the room settings screen (R.layout.room_settings): cover, avatar and its edit button,
 * title, the five rows and the panel shown over them.
 */
public final class RoomSettingsBinding {
    private final FrameLayout rootView;

    public final ImageView background;
    public final ImageView avatar;
    public final ImageView fab;
    public final TextView title;
    public final RoomSettingsRowBinding noticeRow;
    public final RoomSettingsRowBinding memberRow;
    public final RoomSettingsRowBinding nicknameRow;
    public final RoomSettingsRowBinding descriptionRow;
    public final RoomSettingsRowBinding editRow;
    public final FrameLayout panel;

    private RoomSettingsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // findViewById gives null when the id is absent; only the rows are checked, through bind.
        background = rootView.findViewById(R.id.room_settings_background);
        avatar = rootView.findViewById(R.id.room_settings_avatar);
        fab = rootView.findViewById(R.id.room_settings_fab);
        title = rootView.findViewById(R.id.room_settings_title);
        // bind throws NullPointerException when a row lacks its label or value view, so a broken
        // row layout fails here at inflate time.
        noticeRow = RoomSettingsRowBinding.bind(rootView.findViewById(R.id.room_settings_notice_row));
        memberRow = RoomSettingsRowBinding.bind(rootView.findViewById(R.id.room_settings_member_row));
        nicknameRow = RoomSettingsRowBinding.bind(rootView.findViewById(R.id.room_settings_nickname_row));
        descriptionRow = RoomSettingsRowBinding.bind(rootView.findViewById(R.id.room_settings_description_row));
        editRow = RoomSettingsRowBinding.bind(rootView.findViewById(R.id.room_settings_edit_row));
        panel = rootView.findViewById(R.id.room_settings_panel);
    }

    public static RoomSettingsBinding inflate(LayoutInflater inflater) {
        // No parent is passed and nothing is attached, so the caller must add getRoot() to a
        // container. The layout's root must be a FrameLayout, or the cast throws
        // ClassCastException.
        return new RoomSettingsBinding((FrameLayout) inflater.inflate(R.layout.room_settings, null, false));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
