/*
 * Contract for rank presenters: per-row binding, badge attachment, rebinding all bound rows, and
 * teardown.
 */
package app.rank;

public interface RankBinder {
    void bindBadge(SeatAdapter.SeatViewHolder holder, int position);

    void attachBadge(SeatAdapter.SeatViewHolder holder);

    void refreshBadges();

    void destroy();
}
