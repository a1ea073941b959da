/*
 * Holds a fixed number of byte rows and renders them into a byte matrix that is upscaled by
 * integer factors and flipped vertically. currentIndex starts at -1, so get() throws until a
 * caller sets a valid index.
 */
package unnamed;

public final class CanvasBuffer {

    public final CanvasRow[] buffers;
    public final int columnWidth;
    public final int bufferCount;
    public int currentIndex;

    public CanvasBuffer(int count, int predicateBit)
    {
        buffers = new CanvasRow[count];
        int n = buffers.length;
        for (int i = 0; i < n; i++)
            buffers[i] = new CanvasRow((4 + predicateBit) * 17 + 1);

        columnWidth = 17 * predicateBit;
        bufferCount = count;
        currentIndex = -1;
    }

    public final CanvasRow get() {
        return buffers[currentIndex];
    }

    public final byte[][] toByteMatrix(int scaleX, int scaleY) {

        int rowCount = bufferCount;
        int colCount = columnWidth * scaleX;
        // The rows allocated here are later replaced by blockRow, whose length src.length * scaleX
        // can differ from colCount.
        byte[][] matrix = new byte[rowCount * scaleY][colCount];
        int totalRows = rowCount * scaleY;

        for (int i = 0; i < totalRows; i++) {
            int sourceRow = i / scaleY;
            // Rows fill from the bottom up: with 2 buffers and scaleY 2, buffer 0 goes to rows 3
            // and 2 and buffer 1 to rows 1 and 0.
            int targetRow = totalRows - i - 1;
            byte[] src = buffers[sourceRow].bytes;

            int blockLen = src.length * scaleX;
            byte[] blockRow = new byte[blockLen];

            for (int j = 0; j < blockLen; j++) {
                // Each source byte is repeated scaleX times across the row.
                blockRow[j] = src[j / scaleX];
            }

            matrix[targetRow] = blockRow;
        }

        return matrix;
    }
}
