/*
 * Callbacks, on top of BaseListener, for quiz item session and state updates, error codes, play
 * state, mute changes and item list changes.
 */
package unnamed;

import java.util.ArrayList;

public interface MediaChangeListener extends BaseListener {
    void onSessionUpdate(QuizItem quizItem);

    void onStateChanged(QuizItem quizItem);

    void onErrorCode(int code);

    void onPlayStateChanged(int state);

    void onMuteChanged();

    void onItemsChanged(int position, int count, GameToolConfig.Tool kind, ArrayList items);
}
