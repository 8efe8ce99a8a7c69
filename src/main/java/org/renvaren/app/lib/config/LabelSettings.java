package org.renvaren.app.lib.config;

import java.util.EnumMap;

/**
 * The moves of a field, one for each place it can stand in.
 */
public class LabelSettings {

	private EnumMap<MoveOrigin, MoveAction> moves = new EnumMap<MoveOrigin, MoveAction>(MoveOrigin.class);

	public void addMove(MoveOrigin origin, MoveAction action) {
		// A null origin or action is ignored and any earlier move stays; EnumMap rejects null keys
		// anyway.
		if (origin != null && action != null) {
			moves.put(origin, action);
		}
	}

	/** NO_MOVE unless a move is set for that origin. */
	public MoveAction getMoveAction(MoveOrigin origin) {
		MoveAction action = moves.get(origin);
		return action != null ? action : MoveAction.NO_MOVE;
	}
}
