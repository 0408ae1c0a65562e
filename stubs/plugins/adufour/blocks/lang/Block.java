// Stand-in for Blocks' Block (an Icy plug-in, not served here): a step of a protocol.
package plugins.adufour.blocks.lang;

import plugins.adufour.blocks.util.VarList;

public interface Block {
	void declareInput(VarList inputMap);

	void declareOutput(VarList outputMap);
}
