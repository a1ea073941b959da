package unnamed

/** Choices offered by the profile screen's option dialogs: each choice's text and the value it stands for. */
class OptionDialog {
    class PriceItem(val textRes: Int, val value: Int)
}
