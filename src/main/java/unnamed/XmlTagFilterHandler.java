/*
 * Lets custom tags inside HTML be turned into spans by taking over the SAX stream that the Html
 * converter parses. On the first handleTag call, it stores the output Editable and the reader's
 * current content handler, then installs itself as the content handler. From then on, each SAX
 * event is forwarded to the stored handler, except element starts and ends that the tag filter
 * reports as handled. Every forwarding method needs handleTag to have run first, since delegate
 * starts out null.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import app.common.ReadTracker;

public final class XmlTagFilterHandler implements ContentHandler, Html.TagHandler {
    /**
     * The output that handled custom tags write into; set once by handleTag.
     */
    public Editable editable;
    /**
     * The converter's original content handler; null until the first handleTag call.
     */
    public ContentHandler delegate;

    public final HtmlSpanHelper tagFilter = new HtmlSpanHelper();


    @Override
    public final void characters(char[] ch, int start, int length) throws SAXException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.delegate.characters(ch, start, length);
    }

    @Override
    public final void endDocument() throws SAXException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.delegate.endDocument();
    }

    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Closing tags reach the filter with null attributes; when the filter returns true, the
        // delegate never sees the end.
        if (!this.tagFilter.handleCustomTag(false, localName, this.editable, null)) {
            this.delegate.endElement(uri, localName, qName);
        }
    }

    @Override
    public final void endPrefixMapping(String prefix) throws SAXException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.delegate.endPrefixMapping(prefix);
    }

    @Override
    public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only the first call swaps handlers; later calls, including the matching close of the
        // same tag, do nothing because delegate is already set.
        if (this.delegate == null) {
            this.editable = output;
            XMLReader reader = xmlReader;
            this.delegate = reader.getContentHandler();
            // After this, the parser sends every event to this handler instead of the converter.
            reader.setContentHandler((ContentHandler) this);
        }
    }

    @Override
    public final void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.delegate.ignorableWhitespace(ch, start, length);
    }

    @Override
    public final void processingInstruction(String target, String data) throws SAXException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.delegate.processingInstruction(target, data);
    }

    @Override
    public final void setDocumentLocator(Locator locator) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.delegate.setDocumentLocator(locator);
    }

    @Override
    public final void skippedEntity(String name) throws SAXException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.delegate.skippedEntity(name);
    }

    @Override
    public final void startDocument() throws SAXException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.delegate.startDocument();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Opening tags the filter handles are kept from the delegate; all others pass through
        // unchanged.
        if (!this.tagFilter.handleCustomTag(true, localName, this.editable, attributes)) {
            this.delegate.startElement(uri, localName, qName, attributes);
        }
    }

    @Override
    public final void startPrefixMapping(String prefix, String uri) throws SAXException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.delegate.startPrefixMapping(prefix, uri);
    }
}
