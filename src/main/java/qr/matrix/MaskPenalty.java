package qr.matrix;

abstract class MaskPenalty {

	static int computeRunPenalty(ByteMatrix byteMatrix) {
		return computeRunLengthPenalty(byteMatrix, true)
				+ computeRunLengthPenalty(byteMatrix, false);
	}

	private static int computeRunLengthPenalty(ByteMatrix byteMatrix, boolean horizontal) {
		int outerBound = horizontal ? byteMatrix.getHeight() : byteMatrix.getWidth();
		int innerBound = horizontal ? byteMatrix.getWidth() : byteMatrix.getHeight();
		byte[][] bytes = byteMatrix.getCells();
		int penalty = 0;
		for (int outer = 0; outer < outerBound; outer++) {
			byte valueBefore = -1;
			int runLength = 0;
			for (int inner = 0; inner < innerBound; inner++) {
				byte value = horizontal ? bytes[outer][inner] : bytes[inner][outer];
				if (value == valueBefore) {
					runLength++;
				} else {
					valueBefore = value;
					if (runLength >= 5) {
						penalty += runLength - 2;
					}
					runLength = 1;
				}
			}
			if (runLength >= 5) {
				penalty += runLength - 2;
			}
		}
		return penalty;
	}

	static int computeBlockPenalty(ByteMatrix byteMatrix) {
		int penalty = 0;
		byte[][] bytes = byteMatrix.getCells();
		int width = byteMatrix.getWidth();
		int height = byteMatrix.getHeight();
		for (int y = 0; y < height - 1; y++) {
			byte[] row = bytes[y];
			for (int x = 0; x < width - 1; x++) {
				byte value = row[x];
				if (value == row[x + 1] && value == bytes[y + 1][x]
						&& value == bytes[y + 1][x + 1]) {
					penalty++;
				}
			}
		}
		return 3 * penalty;
	}

	// Counts 1:1:3:1:1 finder-like patterns with four light cells on either side
	static int computeFinderPenalty(ByteMatrix byteMatrix) {
		byte[][] bytes = byteMatrix.getCells();
		int width = byteMatrix.getWidth();
		int height = byteMatrix.getHeight();
		int penalty = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				byte[] bitsRow = bytes[y];
				if (x + 6 < width && bitsRow[x] == 1 && bitsRow[x + 1] == 0
						&& bitsRow[x + 2] == 1 && bitsRow[x + 3] == 1
						&& bitsRow[x + 4] == 1 && bitsRow[x + 5] == 0
						&& bitsRow[x + 6] == 1
						&& (isRangeClear(bitsRow, x - 4, x)
								|| isRangeClear(bitsRow, x + 7, x + 11))) {
					penalty++;
				}
				if (y + 6 < height && bytes[y][x] == 1 && bytes[y + 1][x] == 0
						&& bytes[y + 2][x] == 1 && bytes[y + 3][x] == 1
						&& bytes[y + 4][x] == 1 && bytes[y + 5][x] == 0
						&& bytes[y + 6][x] == 1
						&& (isColumnRangeClear(bytes, x, y - 4, y)
								|| isColumnRangeClear(bytes, x, y + 7, y + 11))) {
					penalty++;
				}
			}
		}
		return penalty * 40;
	}

	static int computeBalancePenalty(ByteMatrix byteMatrix) {
		int darkPixelCount = 0;
		byte[][] bytes = byteMatrix.getCells();
		int width = byteMatrix.getWidth();
		int height = byteMatrix.getHeight();
		for (int y = 0; y < height; y++) {
			byte[] bytesRow = bytes[y];
			for (int x = 0; x < width; x++) {
				if (bytesRow[x] == 1) {
					darkPixelCount++;
				}
			}
		}
		int pixelCount = byteMatrix.getHeight() * byteMatrix.getWidth();
		return Math.abs(2 * darkPixelCount - pixelCount) * 10 / pixelCount * 10;
	}

	static boolean isMasked(int index, int x, int y) {
		int checkVal;
		switch (index) {
		case 0:
			checkVal = (y + x) & 0x1;
			break;
		case 1:
			checkVal = y & 0x1;
			break;
		case 2:
			checkVal = x % 3;
			break;
		case 3:
			checkVal = (y + x) % 3;
			break;
		case 4:
			checkVal = ((y / 2) + (x / 3)) & 0x1;
			break;
		case 5:
			checkVal = (y * x) % 3 + ((y * x) & 0x1);
			break;
		case 6:
			checkVal = (((y * x) % 3) + ((y * x) & 0x1)) & 0x1;
			break;
		case 7:
			checkVal = (((y + x) & 0x1) + ((y * x) % 3)) & 0x1;
			break;
		default:
			throw new IllegalArgumentException("Invalid mask pattern: "
					+ index);
		}
		return checkVal == 0;
	}

	private static boolean isRangeClear(byte[] bitsRow, int from, int to) {
		from = Math.max(from, 0);
		to = Math.min(to, bitsRow.length);
		for (int bit = from; bit < to; bit++) {
			if (bitsRow[bit] == 1) {
				return false;
			}
		}
		return true;
	}

	private static boolean isColumnRangeClear(byte[][] bytes, int x, int from,
			int to) {
		from = Math.max(from, 0);
		to = Math.min(to, bytes.length);
		for (int bit = from; bit < to; bit++) {
			if (bytes[bit][x] == 1) {
				return false;
			}
		}
		return true;
	}

}
