/*
 * Injectable holder whose mutable params start at QrScannerParams defaults and can be replaced
 * later.
 */
package provider

import javax.inject.Inject

public class QrScannerParamsHolder
    @Inject
    constructor() {
        public var params: QrScannerParams = QrScannerParams()
    }
