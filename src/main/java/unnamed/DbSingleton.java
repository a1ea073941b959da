package unnamed;

public final class DbSingleton {
    public static DbSingleton instance;

    public DbSingleton(int i) {
    }

    public final void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        buffer.append('\u0000');
        while (context.hasMoreCharacters()) {
            char c = context.getCurrentChar();
            buffer.append(c);
            context.pos++;
            int count = MiscUtils.computeLineBreakType(context.msg, context.pos, 5);
            if (count != 5) {
                context.newEncoding = 0;
                break;
            }
        }
        int len = buffer.length() - 1;
        int dataCount = context.getCodewordCount() + len + 1;
        context.updateSymbolInfo(dataCount);

        boolean mustPad = context.symbolInfo.getDataCapacity() - dataCount > 0;
        if (context.hasMoreCharacters() || mustPad) {
            if (len <= 249) {
                buffer.setCharAt(0, (char) len);
            }
            else if (len <= 1555 && len >= 250) {
                buffer.setCharAt(0, (char) (249 + (len / 250)));
                buffer.insert(1, (char) (len % 250));
            }
            else {
                throw new IllegalStateException(
                        "Message length not in valid ranges: " + len);
            }
        }

        // 255-state randomising of every codeword before it is written
        for (int index = 0, size = buffer.length(); index < size; index++) {
            char ch = buffer.charAt(index);
            ch += ((149 * (context.getCodewordCount() + 1)) % 255) + 1;
            if (ch > 255) {
                ch -= 256;
            }
            context.appendCodeword(ch);
        }
    }

    public DbSingleton() {
    }
}
