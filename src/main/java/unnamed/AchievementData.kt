package unnamed

/** The "response_data" of mall.getUserProduct for type 4 (a user's achievements). */
class AchievementData
