package qr.matrix;

import java.util.Arrays;

public final class ByteMatrix {

  private final byte[][] cells;
  private final int width, height;

  public ByteMatrix(int width, int height) {
    cells = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public void fill(byte value) {
    for (byte[] cellRow : cells) {
      Arrays.fill(cellRow, value);
    }
  }

  public byte get(int x, int y) {
    return cells[y][x];
  }

  public byte[][] getCells() {
    return this.cells;
  }

  public int getHeight() {
    return this.height;
  }

  public int getWidth() {
    return this.width;
  }

  public void setValue(int x, int y, int value) {
    cells[y][x] = (byte) value;
  }

  public void setBit(int x, int y, boolean bit) {
    cells[y][x] = (byte) (bit ? 1 : 0);
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int rowIndex = 0; rowIndex < height; ++rowIndex) {
      byte[] cellRow = cells[rowIndex];
      for (int columnIndex = 0; columnIndex < width; ++columnIndex) {
        byte value = cellRow[columnIndex];
        switch (value) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }
}
