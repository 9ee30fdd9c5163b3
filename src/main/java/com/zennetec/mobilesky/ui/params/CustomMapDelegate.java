package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.policies.PolicyModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.SymbolOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.StringDataOperand;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The form's policies and symbols beside a map of symbol values resolved so far. A symbol resolves
 * to its value in that map; otherwise a string data operand resolves to its own value and a symbol
 * operand to the value of the symbol it names.
 */
public class CustomMapDelegate {
    private final Map<String, String> values;
    private final List<PolicyModel> policies;
    private final Map<String, Operand> symbols;

    public CustomMapDelegate(Map<String, String> values, List<PolicyModel> policies,
                             Map<String, Operand> symbols) {
        this.values = values;
        this.policies = policies != null ? policies : Collections.emptyList();
        this.symbols = symbols != null ? symbols : Collections.emptyMap();
    }

    public List<PolicyModel> getPolicies() {
        return policies;
    }

    public String resolveSymbol(String symbol) {
        return resolve(symbol, 0);
    }

    private String resolve(String symbol, int depth) {
        if (symbol == null) {
            return null;
        }
        if (values.containsKey(symbol)) {
            return values.get(symbol);
        }
        Operand operand = symbols.get(symbol);
        if (operand instanceof StringDataOperand) {
            return ((StringDataOperand) operand).getString();
        }
        // A symbol naming another symbol: follow it, but never around a loop of names.
        if (operand instanceof SymbolOperand && depth < symbols.size()) {
            return resolve(((SymbolOperand) operand).name, depth + 1);
        }
        return null;
    }
}
