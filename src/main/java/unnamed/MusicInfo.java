/*
 * Holds the JSON answer for one bottle song in fields that Gson fills. Detail carries the text
 * fields, and Thumb carries one image url per singer.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottle song (singWeek.getMusicInfo): its title, artist and two lyric lines, and the thumbnails
 * of those who sang it.
 */
public class MusicInfo {
    public Detail detail;
    /**
     * Starts as an empty list, so a record whose JSON has no thumbs key gives an empty list;
     * detail has no default and stays null in that case.
     */
    public List<Thumb> thumbs = new ArrayList<>();

    public Detail getDetail() {
        return detail;
    }

    public List<Thumb> getThumbs() {
        return thumbs;
    }

    public static class Detail {
        public String title;
        public String artist;
        /**
         * Maps the JSON key lyric_first onto this field. Title and artist have no annotation, so
         * their keys are simply the field names.
         */
        @SerializedName("lyric_first")
        public String firstLyric;
        @SerializedName("lyric_second")
        public String secondLyric;

        public String getTitle() {
            return title;
        }

        public String getArtist() {
            return artist;
        }

        public String getFirstLyric() {
            return firstLyric;
        }

        public String getSecondLyric() {
            return secondLyric;
        }
    }

    public static class Thumb {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
