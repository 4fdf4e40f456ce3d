"""Molecule helper shared by the AmberTools stand-ins: PDB and Tripos mol2 atoms, bonds from distances, vectors."""
import math

COVALENT = {'H': 0.31, 'C': 0.76, 'N': 0.71, 'O': 0.66, 'S': 1.05, 'P': 1.07, 'F': 0.57, 'Cl': 1.02, 'Br': 1.20}
VDW = {'H': 1.2, 'C': 1.7, 'N': 1.55, 'O': 1.52, 'S': 1.8, 'P': 1.8, 'F': 1.47, 'Cl': 1.75, 'Br': 1.85}
MASS = {'H': 1.008, 'C': 12.011, 'N': 14.007, 'O': 15.999, 'S': 32.06, 'P': 30.974, 'F': 18.998, 'Cl': 35.45, 'Br': 79.904}


class Atom:
	def __init__(self, name, res, resnum, xyz, element=None, type=None, chain=' ', record='ATOM'):
		self.name, self.res, self.resnum, self.xyz, self.type, self.chain, self.record = name, res, resnum, xyz, type, chain, record
		letters = name.lstrip('0123456789')
		self.element = element or (letters[:2].capitalize() if letters[:2].capitalize() in COVALENT else letters[:1].upper())


def read_pdb(text):
	return [Atom(l[12:16].strip(), l[17:20].strip(), l[22:26].strip(), [float(l[i:i + 8]) for i in (30, 38, 46)],
		l[76:78].strip().capitalize() or None, chain=l[21:22] or ' ', record=l[:6].strip())
		for l in text.splitlines() if l.startswith(('ATOM', 'HETATM'))]


def write_pdb(atoms):
	return ''.join('%-6s%5d %-4s %3s %1s%4s    %8.3f%8.3f%8.3f  1.00  0.00          %2s\n' % (a.record, i + 1,
		a.name if len(a.name) == 4 else ' ' + a.name, a.res, a.chain, a.resnum, *a.xyz, a.element.upper())
		for i, a in enumerate(atoms)) + 'END\n'


def read_mol2(text):
	"""The atoms and bonds (first index, second index, order) of a Tripos mol2."""
	atoms, bonds, section = [], [], None
	for line in text.splitlines():
		f = line.split()
		if line.startswith('@<TRIPOS>'):
			section = line[9:].strip()
		elif section == 'ATOM' and f:
			type = f[5] if len(f) > 5 else None
			atoms.append(Atom(f[1], f[7][:3] if len(f) > 7 else 'MOL', f[6] if len(f) > 6 else '1', [float(v) for v in f[2:5]],
				type.split('.')[0] if type and '.' in type else None, type))
		elif section == 'BOND' and f:
			bonds.append((int(f[1]) - 1, int(f[2]) - 1, 2 if f[3] == '2' else 1))
	return atoms, bonds


def write_mol2(name, atoms, bonds):
	lines = ['@<TRIPOS>MOLECULE', name, '%5d %5d %5d 0 0' % (len(atoms), len(bonds), len(residues(atoms))), 'SMALL', 'NO_CHARGES', '', '@<TRIPOS>ATOM']
	lines += ['%7d %-6s %10.4f %10.4f %10.4f %-5s %4s %-4s 0.0000' % (i + 1, a.name, *a.xyz, a.type or a.element, a.resnum, a.res)
		for i, a in enumerate(atoms)]
	lines += ['@<TRIPOS>BOND'] + ['%6d %5d %5d %s' % (k + 1, i + 1, j + 1, order) for k, (i, j, order) in enumerate(bonds)]
	return '\n'.join(lines) + '\n'


def residues(atoms):
	"""The atoms grouped into residues, in order."""
	groups = []
	for a in atoms:
		if not groups or (groups[-1][0].chain, groups[-1][0].resnum, groups[-1][0].res) != (a.chain, a.resnum, a.res):
			groups.append([])
		groups[-1].append(a)
	return groups


def bonds(atoms):
	"""(i, j, order) for each pair closer than their covalent radii plus 0.4 A; a heavy pair much shorter than its radii is double."""
	out = []
	for j, b in enumerate(atoms):
		for i, a in enumerate(atoms[:j]):
			r = COVALENT.get(a.element, 0.8) + COVALENT.get(b.element, 0.8)
			d = dist(a.xyz, b.xyz)
			if d < r + 0.4:
				out.append((i, j, 2 if d < 0.89 * r and 'H' not in (a.element, b.element) else 1))
	return out


def neighbours(atoms, bonds):
	"""For each atom, the list of (neighbour index, bond order)."""
	near = [[] for _ in atoms]
	for i, j, order in bonds:
		near[i].append((j, order))
		near[j].append((i, order))
	return near


def sub(a, b): return [x - y for x, y in zip(a, b)]
def scale(a, s): return [x * s for x in a]
def cross(a, b): return [a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]]
def dist(a, b): return math.sqrt(sum(x * x for x in sub(a, b)))
def norm(a): return dist(a, [0, 0, 0])
def unit(a): return scale(a, 1 / (norm(a) or 1))
