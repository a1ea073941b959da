package unnamed;

import java.io.Serializable;

import app.ui.TextEditActivity;

/**
 * What a text editor screen edits: the text and its bounds, the submitter that sends it, and the
 * event type its result comes back as.
 */
public class EditParam implements Serializable {
    public String text;
    public String hint;
    public String title;
    public int maxLength;
    public int minLength;
    public int minLines;
    public boolean inputType;
    public double ratio;
    public TextEditActivity.Submitter submitter;
    public int requestCode;
}
