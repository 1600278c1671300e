package me.dm7.barcodescanner.zxing;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int borderAlpha = 2130968666;
        public static final int borderColor = 2130968667;
        public static final int borderLength = 2130968668;
        public static final int borderWidth = 2130968669;
        public static final int cornerRadius = 2130968836;
        public static final int finderOffset = 2130968950;
        public static final int laserColor = 2130969086;
        public static final int laserEnabled = 2130969087;
        public static final int maskColor = 2130969198;
        public static final int roundedCorner = 2130969339;
        public static final int shouldScaleToFill = 2130969359;
        public static final int squaredFinder = 2130969382;
    }

    public static final class color {
        private color() {
        }

        public static final int viewfinder_border = 2131100268;
        public static final int viewfinder_laser = 2131100269;
        public static final int viewfinder_mask = 2131100270;
    }

    public static final class integer {
        private integer() {
        }

        public static final int viewfinder_border_length = 2131361816;
        public static final int viewfinder_border_width = 2131361817;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int BarcodeScannerView_borderAlpha = 0;
        public static final int BarcodeScannerView_borderColor = 1;
        public static final int BarcodeScannerView_borderLength = 2;
        public static final int BarcodeScannerView_borderWidth = 3;
        public static final int BarcodeScannerView_cornerRadius = 4;
        public static final int BarcodeScannerView_finderOffset = 5;
        public static final int BarcodeScannerView_laserColor = 6;
        public static final int BarcodeScannerView_laserEnabled = 7;
        public static final int BarcodeScannerView_maskColor = 8;
        public static final int BarcodeScannerView_roundedCorner = 9;
        public static final int BarcodeScannerView_shouldScaleToFill = 10;
        public static final int BarcodeScannerView_squaredFinder = 11;
        public static final int[] BarcodeScannerView = new int[]{
                R.attr.borderAlpha,
                R.attr.borderColor,
                R.attr.borderLength,
                R.attr.borderWidth,
                R.attr.cornerRadius,
                R.attr.finderOffset,
                R.attr.laserColor,
                R.attr.laserEnabled,
                R.attr.maskColor,
                R.attr.roundedCorner,
                R.attr.shouldScaleToFill,
                R.attr.squaredFinder
        };
    }
}
